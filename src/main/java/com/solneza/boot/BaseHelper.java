/*
 * Keeps the GgActivity passed to initHelper and its class loader in static fields; getClass
 * resolves class names through that loader without initializing them, logging and returning null
 * when a class isn't found.
 */
package com.solneza.boot;

import com.evrimex.core.util.common.ZyLog;

abstract class BaseHelper {
    private static ClassLoader classLoader;
    static GgActivity ggActivity;

    static void log(String message) {
        ZyLog.showLog(message);
    }

    /**
     * A null activity is logged and leaves earlier values in place; call this before getClass.
     */
    public static void initHelper(GgActivity activity) {
        if (activity == null) {
            ZyLog.showError("GgActivity can't be null !!!");
            return;
        }
        ggActivity = activity;
        classLoader = activity.getClass().getClassLoader();
    }

    public static Class<?> getClass(String name) {
        try {
            return Class.forName(name, false, classLoader);
        } catch (ClassNotFoundException e) {
            ZyLog.showError("getClass " + e);
            return null;
        }
    }
}
