package com.evrimex.core.interf;

/**
 * Stored via SdkOptional.setConfig and may remain null if never set.
 */
public interface IOptionalConfig {

    /**
     * 获取用户隐私政策
     *
     * @return 返回值是隐私政策
     */
    String getUserPrivacy();

}
