package com.evrimex.core.interf.listener;

/**
 * Video ad callbacks: shown, failed with a code and message, and closed.
 */
public interface ITrackVideoListener {

    /**
     * 广告播放结束回调
     */
    void onTrackVideoClose();

    /**
     * 视频错误回调
     *
     * @param code 失败code
     * @param message 失败原因
     */
    void onTrackVideoFail(int code,String message);

    /**
     * 广告展示回调
     */
    void onTrackVideoShow();

}
