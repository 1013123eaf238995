package com.evrimex.core.interf.listener;

/**
 * Rewarded ad callbacks. Skipping has its own callback, separate from the normal close.
 */
public interface IGameRewardListener {

    /**
     * 广告播放结束回调
     */
    void onGameRewardClose();

    /**
     * 视频错误回调
     *
     * @param code 失败code
     * @param message 失败原因
     */
    void onGameRewardFail(int code,String message);

    /**
     * 广告展示回调
     */
    void onGameRewardShow();

    /**
     * 广告跳过回调
     */
    void onGameSkipClose();

}
