package com.evrimex.core.interf;

/**
 * Supplied via SdkConfig.createConfig. A null or empty Umeng key disables analytics.
 */
public interface IBasicConfig {

    /**
     * 获取游戏是竖屏还是横屏
     *
     * @return 返回值游戏为竖屏时返回true
     */
    boolean getGameIsShu();

    /**
     * 获取友盟key
     *
     * @return 返回值友盟key
     */
    String getUMengKey();

}
