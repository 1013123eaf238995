/*
 * Writes messages to the Android log under the single tag zyLog: showLog at debug level, showError
 * and showException at error level, dropping messages StringUtils.isNullOrEmpty flags and null
 * exceptions.
 */
package com.evrimex.core.util.common;

import android.util.Log;

import landaLor.StringUtils;

public final class ZyLog {

  private static final String LOG_TYPE = "zyLog";

  public static void showError(String err) {
    if (!StringUtils.isNullOrEmpty(err)) {
      Log.e(LOG_TYPE, err);
    }
  }

  public static void showException(String tag, Exception e) {
    if (e != null) {
      showError(tag + " " + e);
    }
  }

  public static void showLog(String log) {
    if (!StringUtils.isNullOrEmpty(log)) {
      Log.d(LOG_TYPE, log);
    }
  }

  public static void showLog(String tag, String log) {
    showLog(tag + " " + log);
  }
}
