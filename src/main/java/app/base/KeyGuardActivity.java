package app.base;

import android.content.ComponentName;
import android.content.Intent;
import android.view.KeyEvent;

import app.splash.SplashActivity;

public abstract class KeyGuardActivity extends SplashActivity {
    @Override
    public void beforeSplashViews() {
    }

    public boolean hasResumed = false;

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean stop = false;
        // BACK and HOME are consumed here. Android does not normally deliver HOME to apps, so in
        // practice only BACK is blocked.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            stop = true;
        }
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            stop = true;
        }

        if (stop) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // hasResumed stays set on pause, so the onResume on return to the foreground relaunches
        // the entry activity below.
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 再次回到前台时重新启动入口 Activity
        if (hasResumed) {
            if(!hasResumed){
                hasResumed = true;
            }else{
                // The class name must match an activity in this package, or startActivity throws
                // ActivityNotFoundException.
                ComponentName component = new ComponentName(getPackageName(), "com.solneza.boot.GgActivity");

                Intent boot = new Intent();
                boot.setAction(Intent.ACTION_MAIN);
                boot.addCategory(Intent.CATEGORY_LAUNCHER);
                boot.setComponent(component);
                startActivity(boot);

                // Zero resources turn off the transition animation for the relaunch.
                overridePendingTransition(0, 0);
                finish();
            }

        }
        hasResumed = true;
    }

}
