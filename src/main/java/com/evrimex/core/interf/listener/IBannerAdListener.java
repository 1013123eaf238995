package com.evrimex.core.interf.listener;

/**
 * Banner ad callbacks: shown, failed with a code and message, and closed.
 */
public interface IBannerAdListener {

    /**
     * Banner展示结束回调
     */
    void onBannerClose();

    /**
     * 广告错误回调
     *
     * @param code 错误code
     * @param message 错误原因
     */
    void onBannerFail(int code, String message);

    /**
     * 广告展示回调
     */
    void onBannerShow();

}
