/*
 * Shows toasts through one shared instance whose calls always post to the main thread's queue, so
 * callers on any thread can use showLong or showShort; the toast appears once that thread runs the
 * posted task.
 */
package com.evrimex.core.provider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastProvider {

  private final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * 使用单例模式创建ToastProvider实例
   *
   * @return ToastProvider的单例实例
   */
  public static ToastProvider provider() {
    // The holder class is initialized on first access, which creates the instance once without any
    // locking.
    return SingleTon.instance;
  }

  /**
   * 单例持有器，用于确保ToastProvider实例只被创建一次
   */
  public static class SingleTon {

    /**
     * ToastProvider的单例实例
     */
    private static final ToastProvider instance = new ToastProvider();

    private SingleTon() {
    }
  }

  /**
   * 显示长时间的Toast消息
   *
   * @param mContext Toast消息的展示上下文范围
   * @param message 展示的文本消息
   */
  public void showLong(Context mContext, String message) {
    mainHandler.post(() -> Toast.makeText(mContext, message, Toast.LENGTH_LONG).show());
  }

  /**
   * 显示短时间的Toast消息
   *
   * @param mContext Toast消息的展示上下文范围
   * @param message 展示的文本消息
   */
  public void showShort(Context mContext, String message) {
    mainHandler.post(() -> Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show());
  }
}
