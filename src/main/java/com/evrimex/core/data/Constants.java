/*
 * Shared constants: two error codes, the built-in event ids 1 to 4, and timing values whose units
 * are not stated here.
 */
package com.evrimex.core.data;

/**
 * ERR_CODE and ERR_CODE_REPEAT are not final, so any code can reassign them. The nested event ids
 * and the timing values are compile-time constants, which the compiler inlines into their callers.
 */
public final class Constants {

    /**
     * 错误码
     */
    public static int ERR_CODE = 233;

    /**
     * 错误重复码
     */
    public static int ERR_CODE_REPEAT = 234;

    /**
     * 内置事件
     */
    public static final class Event {
        /**
         * Banner显示
         */
        public static final int SHOW_BANNER = 1;
        /**
         * 强制跳转视频
         */
        public static final int SHOW_FORCE_VIDEO = 2;
        /**
         * 强制跳转图片
         */
        public static final int SHOW_FORCE_PICTURE = 3;
        /**
         * 强制双跳
         */
        public static final int SHOW_FORCE_DOUBLE = 4;
    }

    /**
     * 延迟时间
     */
    public static final int DELAY_TIME = 20;

    /**
     * 广告的切换间隔
     */
    public static final int SWITCH_TIME = 20;

    /**
     * 广告的最少时间
     */
    public static final int LEAST_TIME = 45;

}
