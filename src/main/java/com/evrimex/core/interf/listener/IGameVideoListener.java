/*
 * Callbacks for the start, end and failure of a game video.
 */
package com.evrimex.core.interf.listener;

public interface IGameVideoListener {

    /**
     * 广告播放结束回调
     */
    void onGameVideoClose();

    /**
     * 视频错误回调
     */
    void onGameVideoFail(int code,String message);

    /**
     * 广告开始播放回调
     */
    void onGameVideoStart();

}
