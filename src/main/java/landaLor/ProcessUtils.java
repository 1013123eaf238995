package landaLor;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class ProcessUtils {
    /**
     * Returns false whenever the context, the activity service or the process list is null.
     */
    public static boolean isAppForeground(Context context) {
        if (context == null ) {
            return false;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            return false;
        }
        // get process infos
        List<ActivityManager.RunningAppProcessInfo> processInfoList = activityManager.getRunningAppProcesses();
        if (processInfoList == null) {
            return false;
        }
        String pkg = context.getApplicationInfo().packageName;
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            // Only a process named exactly like the package, ignoring case, counts. A secondary
            // process such as "pkg:remote" never matches.
            if (pkg.equalsIgnoreCase(processInfo.processName) && processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * Wall-clock time as a boxed Long, not a monotonic clock.
     */
    public static Long nowMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Returns "" when no listed process has this pid. The context, the service and the list must
     * be non-null, or this throws.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
            }
        }
        return processName;
    }
}
