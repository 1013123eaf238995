/*
 * Stand-in for Umeng analytics, which no registry serves: it sends nothing and logs each call
 * with what it was given, under the tag "Umeng".
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void onEvent(Context context, String eventId) {
        Log.i("Umeng", "onEvent " + eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> params) {
        Log.i("Umeng", "onEventObject " + eventId + " " + params);
    }

    public static void onKillProcess(Context context) {
        Log.i("Umeng", "onKillProcess");
    }

    public static void onPause(Context context) {
        Log.i("Umeng", "onPause " + context);
    }

    public static void onResume(Context context) {
        Log.i("Umeng", "onResume " + context);
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i("Umeng", "setPageCollectionMode " + mode);
    }
}
