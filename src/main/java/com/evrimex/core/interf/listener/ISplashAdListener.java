package com.evrimex.core.interf.listener;

/**
 * Single callback fired when the splash ends, where from names its source.
 */
public interface ISplashAdListener {

    /**
     * 开屏结束回调
     *
     * @param from 开屏来自
     */
    void onSplashEnd(String from);

}
