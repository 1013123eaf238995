package com.evrimex.core.interf.listener;

/**
 * Picture ad callbacks: shown, failed with a code and message, and closed.
 */
public interface ITrackPictureListener {

    /**
     * 广告播放结束回调
     */
    void onTrackPictureClose();

    /**
     * 广告错误回调
     *
     * @param code 失败code
     * @param message 失败原因
     */
    void onTrackPictureFail(int code,String message);

    /**
     * 广告展示回调
     */
    void onTrackPictureShow();

}
