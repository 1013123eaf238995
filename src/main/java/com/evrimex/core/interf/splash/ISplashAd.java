package com.evrimex.core.interf.splash;

import com.evrimex.core.interf.listener.ISplashAdListener;

/**
 * Splash ad contract: a readiness check, two load entry points, and display with a listener.
 */
public interface ISplashAd {

  /**
   * 判断開屏广告是否可以展示
   *
   * @return 广告是否可以展示
   */
  boolean isSplashAdReady();

  void loadSplashAdWithLogic();

  /**
   * 真实的加载开屏广告
   */
  void realLoad();

  /**
   * 显示开屏广告
   *
   * @param splashAdListener 开屏监听事件
   */
  void showSplashAd(ISplashAdListener splashAdListener);
}
