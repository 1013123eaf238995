/*
 * Holds the server configuration in one shared instance and builds the request that fetches it.
 * startRequest reads the ZY_DOMAIN manifest meta-data, appends a fixed path and the package name
 * as a query parameter, and hands the URL to ConfigFetcher with an empty callback. create fills
 * the shared instance from a JSON object, or applies defaults when the object is null or empty.
 * getConfig returns that same instance, so every caller sees the values from the latest create
 * call.
 */
package com.evrimex.core.sdk.model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.evrimex.core.util.common.ZyLog;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.net.ConfigCallback;
import app.net.ConfigFetcher;
import landaLor.StringUtils;

public final class ServerData {

  /**
   * Integer settings; JSON keys must match these names exactly, case included, for the reflective
   * copy in create to find them.
   */
  private int V_time, B_force_time, V_force_first, V_force_time;
  private int ad_switch, V_force_toR, B_force_first;
  private String reserve = "";
  /**
   * Not reset by generateDefaultConfig; only setServerEnable or a matching JSON key changes it.
   */
  private boolean serverEnable = true;
  private boolean serverDataOk;

  /**
   * Returns the shared instance after updating it in place, never a fresh object.
   */
  public static ServerData create(JSONObject jsonObject) {
    ServerData config = getConfig();
    // A null or key-less object marks the data as not OK and writes the defaults, leaving reserve
    // and serverEnable as they were.
    if (jsonObject == null || jsonObject.length() == 0) {
      config.setServerDataOk(false);
      generateDefaultConfig();
      return config;
    }
    config.setServerDataOk(true);
    try {
      Field[] declaredFields = ServerData.class.getDeclaredFields();
      // Copies every JSON key whose name matches a declared field, including private ones: int
      // fields through optInt, the others with the raw JSON value; a value of another type stops
      // the copy here.
      for (Field field : declaredFields) {
        String fieldName = field.getName();
        if (jsonObject.has(fieldName)) {
          field.setAccessible(true);
          field.set(config, field.getType() == int.class ? jsonObject.optInt(fieldName) : jsonObject.opt(fieldName));
        }
      }
    } catch (IllegalAccessException | IllegalArgumentException e) {
      ZyLog.showException("ServerData#create", e);
    }
    // These keys are read again after the reflective pass, so they still get set when that pass
    // stopped early on a mistyped field; B_force_first and B_force_time have no such second read.
    if (jsonObject.has("V_time")) {
      config.setV_time(jsonObject.optInt("V_time"));
    }
    if (jsonObject.has("ad_switch")) {
      config.setAd_switch(jsonObject.optInt("ad_switch"));
    }
    if (jsonObject.has("V_force_first")) {
      config.setV_force_first(jsonObject.optInt("V_force_first"));
    }
    if (jsonObject.has("V_force_time")) {
      config.setV_force_time(jsonObject.optInt("V_force_time"));
    }
    if (jsonObject.has("V_force_toR")) {
      config.setV_force_toR(jsonObject.optInt("V_force_toR"));
    }
    // optString turns a non-string value into its text form.
    if (jsonObject.has("reserve")) {
      config.setReserve(jsonObject.optString("reserve"));
    }
    ZyLog.showLog(config.toString());
    return config;
  }

  /**
   * Writes fixed values into the shared instance: -1 for both V_force fields, 30 for V_time and
   * for both B_force fields.
   */
  private static void generateDefaultConfig() {
    ServerData config = getConfig();
    config.setV_time(30);
    config.setAd_switch(0);
    config.setB_force_first(30);
    config.setB_force_time(30);
    config.setV_force_first(-1);
    config.setV_force_time(-1);
    config.setV_force_toR(0);
  }

  public static ServerData getConfig() {
    return ConfigHolder.instance;
  }

  public int getAd_switch() {
    return ad_switch;
  }

  public int getB_force_first() {
    return B_force_first;
  }

  public int getB_force_time() {
    return B_force_time;
  }

  public String getReserve() {
    return reserve;
  }

  public int getV_force_first() {
    return V_force_first;
  }

  public int getV_force_time() {
    return V_force_time;
  }

  public int getV_force_toR() {
    return V_force_toR;
  }

  public int getV_time() {
    return V_time;
  }

  public boolean isServerDataOk() {
    return serverDataOk;
  }

  public boolean isServerEnable() {
    return serverEnable;
  }

  public void setAd_switch(int ad_switch) {
    this.ad_switch = ad_switch;
  }

  public void setB_force_first(int b_force_first) {
    B_force_first = b_force_first;
  }

  public void setB_force_time(int b_force_time) {
    B_force_time = b_force_time;
  }

  public void setReserve(String reserve) {
    this.reserve = reserve;
  }

  public void setServerDataOk(boolean serverDataOk) {
    this.serverDataOk = serverDataOk;
  }

  public void setServerEnable(boolean serverEnable) {
    this.serverEnable = serverEnable;
  }

  public void setV_force_first(int v_force_first) {
    V_force_first = v_force_first;
  }

  public void setV_force_time(int v_force_time) {
    V_force_time = v_force_time;
  }

  public void setV_force_toR(int v_force_toR) {
    V_force_toR = v_force_toR;
  }

  public void setV_time(int v_time) {
    V_time = v_time;
  }

  @Override
  public String toString() {
    return "{ V_time=" + V_time + ", ad_switch=" + ad_switch + ", V_force_first=" + V_force_first
        + ", V_force_time=" + V_force_time + ", V_force_toR=" + V_force_toR
        + ", reserve='" + reserve + '\'' + ", B_force_first=" + B_force_first
        + ", B_force_time=" + B_force_time + "}";
  }

  /**
   * Static synchronization on the class lets only one thread build a request at a time.
   */
  public static synchronized void startRequest(Context context) {
    // Param
    Map<String, String> httpParams = new HashMap<>();
    // Headers
    Map<String, String> httpHeaders = new HashMap<>();
    PackageManager packageManager = context.getPackageManager();
    ApplicationInfo applicationInfo;
    Bundle metaData = null;
    // When the package lookup fails, metaData stays null and the URL starts empty.
    try {
      applicationInfo = packageManager
          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      metaData = applicationInfo.metaData;
    } catch (PackageManager.NameNotFoundException e) {
      ZyLog.showLog("ManifestUtil#getApplicationMetaInfo is null");
    }

    String httpUrl = "";
    if (metaData != null) {
      httpUrl = metaData.getString("ZY_DOMAIN", httpUrl);
    }
    httpParams.put("p", context.getPackageName());
    // The anonymous callback overrides nothing, so it has only whatever behavior ConfigCallback
    // defines by default.
    ConfigCallback configCallback = new ConfigCallback() {
    };
    // 拼接url参数
    if (StringUtils.isNullOrEmpty("patch_apk_new.php/")) {
      if (httpUrl.endsWith("/")) {
        httpUrl = httpUrl.substring(0, httpUrl.length() - 1);
      }
    } else {
      // The literal path is non-empty, so this branch joins domain and path with exactly one
      // slash: a ZY_DOMAIN of d/ or of d both give d/patch_apk_new.php/.
      String splitWord = "/";
      String path = splitWord.concat("patch_apk_new.php/");
      if (httpUrl.endsWith("/")) {
        httpUrl = httpUrl.substring(0, httpUrl.length() - 1);
      }
      httpUrl = new StringBuilder()
          .append(httpUrl)
          .append(path)
          .toString();
    }
    // With the single p entry this appends ?p= and the URL-encoded package name, for example
    // d/patch_apk_new.php/?p=com.a.b.
    if (!httpParams.isEmpty()) {
      StringBuilder builder = new StringBuilder();
      builder.append(httpUrl);
      builder.append("?");
      StringBuilder param = new StringBuilder();
      try {
        for (Map.Entry<String, String> entry : httpParams.entrySet()) {
          param.append(entry.getKey()).append("=")
              .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"))
              .append("&");
        }
        // Drops the trailing ampersand left after the last pair.
        param.deleteCharAt(param.length() - 1);
      } catch (UnsupportedEncodingException e) {
        ZyLog.showLog("generate http param exception:" + e.getMessage());
      }
      builder.append(param.toString());
      httpUrl = builder.toString();
    }
    // 请求
    ConfigFetcher.Holder.instance.fetchConfig(httpUrl, httpHeaders, configCallback);
  }

  public static final class ConfigHolder {

    /**
     * Created when ConfigHolder is first initialized, which the JVM does once per class loader.
     */
    public static final ServerData instance = new ServerData();
  }
}
