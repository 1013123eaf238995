package com.evrimex.core.interf.listener;

/**
 * Unlock ad callbacks: failure with a code and message, or a reward carrying data.
 */
public interface IUnlockRewardListener {

    /**
     * 广告失败回调
     *
     * @param code 失败code
     * @param message 失败原因
     */
    void onUnlockFailed(int code,String message);

    /**
     * 用户观看完整广告回调
     *
     * @param data 数据
     */
    void onUnlockReward(String data);

}
