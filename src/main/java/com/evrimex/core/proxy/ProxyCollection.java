package com.evrimex.core.proxy;

import com.evrimex.core.util.common.ZyLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class ProxyCollection {

  /**
   * 广告实现收集路径
   */
  private static final String CLAZZ_PATH = "com.evrimex.dev.implement.ADImplementCollection";

  /**
   * 广告实现集合
   */
  protected static Map<Object, Object> mAdCollection = Collections
      .synchronizedMap(new HashMap<>());

  /**
   * 功能实现集合
   */
  protected static Map<Object, Object> mFuncCollection = Collections
      .synchronizedMap(new HashMap<>());

  /**
   * 添加广告实现
   *
   * @param key 广告key
   * @param impl 广告实现
   */
  public static void addAdImpl(Object key, Object impl) {
    // The first registration for a key wins; later calls with the same key are ignored, unlike
    // addFuncImpl.
    if (mAdCollection.containsKey(key)) {
      return;
    }
    mAdCollection.put(key, impl);
  }

  /**
   * 添加功能实现
   *
   * @param key 功能key
   * @param impl 功能实现
   */
  public static void addFuncImpl(Object key, Object impl) {
    // Overwrites any implementation already stored under this key.
    mFuncCollection.put(key, impl);
  }

  /**
   * 获取所有广告实现
   *
   * @return 所有广告实现
   */
  public static Map<Object, Object> allAds() {
    // Returns the live shared map, not a copy. Iterating it requires synchronizing on the map
    // itself.
    return mAdCollection;
  }

  /**
   * 获取广告实现
   *
   * @param key 广告key
   * @return 广告实现
   */
  public static Object getAdImpl(Object key) {
    // Returns null when the key is absent. The check and the read are separate calls.
    return mAdCollection.containsKey(key) ? mAdCollection.get(key) : null;
  }

  /**
   * 获取功能实现
   *
   * @param key 功能key
   * @return 功能实现
   */
  public static Object getFuncImpl(Object key) {
    return mFuncCollection.containsKey(key) ? mFuncCollection.get(key) : null;
  }

  /**
   * 反射创建广告实现集合
   *
   * @return 广告实现集合实例
   */
  public static ProxyCollection reflect() {
    Class<?> clazz;
    try {
      // Loads the collection class by name, so it needs a public no-argument constructor. Returns
      // null if the class is absent or cannot be instantiated.
      clazz = Class.forName(CLAZZ_PATH);
      return (ProxyCollection) clazz.newInstance();
    } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
      ZyLog.showException("AProxyCollection#reflectCollection", e);
    }
    return null;
  }
}
