/*
 * Stand-in for Umeng's crash reporting (see MobclickAgent): logs the custom log it is given.
 */
package com.umeng.umcrash;

import android.util.Log;

public final class UMCrash {

    public static void generateCustomLog(Throwable e, String type) {
        Log.i("Umeng", "generateCustomLog " + type + " " + e);
    }
}
