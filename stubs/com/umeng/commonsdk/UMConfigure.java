/*
 * Stand-in for Umeng's configuration entry (see MobclickAgent): logs what it is given.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void setLogEnabled(boolean enabled) {
        Log.i("Umeng", "setLogEnabled " + enabled);
    }

    public static void preInit(Context context, String appKey, String channel) {
        Log.i("Umeng", "preInit " + appKey + " " + channel);
    }

    /**
     * Only logs, unlike Umeng, whose init starts the SDK.
     */
    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        Log.i("Umeng", "init " + appKey + " " + channel + " " + deviceType);
    }
}
