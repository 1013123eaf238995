/*
 * Wraps the Umeng analytics and crash libraries. preInit reads the channel from the manifest
 * meta-data key ZY_UMENG_CHANNEL and pre-initializes Umeng. realInit completes initialization. The
 * remaining methods forward events, lifecycle calls and exceptions. preInit after its meta-data
 * read, and every other method except getChannelName, returns early when skipUMeng reports a
 * missing key or channel. So preInit must come first: before it runs, channelName is null and
 * every call is skipped. SdkConfig.createConfig must also run beforehand, because skipUMeng
 * dereferences the config.
 */
package com.evrimex.core.data;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.evrimex.core.util.common.ZyLog;

import java.util.Map;

import landaLor.StringUtils;

public final class UMengSDK {

    private String channelName;

    public static UMengSDK sdk() {
        return UMengSDKHolder.instance;
    }

    public void customEvent(Context context, String eventName, Map<String, Object> params) {
        if (skipUMeng()) {
            return;
        }
        ZyLog.showLog("友盟事件上传开始 事件名称：eventName->" + eventName);
        // A null or empty map sends the event without attributes; otherwise the map goes along as
        // event attributes.
        if (params == null || params.isEmpty()) {
            MobclickAgent.onEvent(context, eventName);
        } else {
            MobclickAgent.onEventObject(context, eventName, params);
        }
    }

    public String getChannelName() {
        return channelName;
    }

    public void killApplication(Context context) {
        if (skipUMeng()) {
            return;
        }
        MobclickAgent.onKillProcess(context);
    }

    public void onPause(Context context) {
        if (skipUMeng()) {
            return;
        }
        MobclickAgent.onPause(context);
    }

    public void onResume(Context context) {
        if (skipUMeng()) {
            return;
        }
        MobclickAgent.onResume(context);
    }

    public void preInit(Application application) {
        Context applicationContext = application.getApplicationContext();
        Bundle metaData = null;
        try {
            metaData = applicationContext.getPackageManager()
                    .getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData;
        } catch (PackageManager.NameNotFoundException e) {
            ZyLog.showLog("ManifestUtil#getApplicationMetaInfo is null");
        }
        // If the package lookup fails, the channel becomes "". If the key is absent from the
        // meta-data, it becomes null. Either value makes skipUMeng return true from then on.
        channelName = metaData != null ? (String) metaData.get("ZY_UMENG_CHANNEL") : "";

        if (skipUMeng()) {
            ZyLog.showError("没有配置友盟。");
            return;
        }
        // Umeng logging is turned off before pre-initialization.
        UMConfigure.setLogEnabled(false);
        UMConfigure.preInit(application.getApplicationContext(), SdkConfig.get().getConfig().getUMengKey(), channelName);
    }

    public void realInit(Context context) {
        if (skipUMeng()) {
            return;
        }
        // Initializes for the phone device type, with an empty string as the last argument.
        UMConfigure.init(context, SdkConfig.get().getConfig().getUMengKey(), channelName, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    public void uploadException(String eventName, Exception e) {
        if (skipUMeng()) {
            return;
        }
        UMCrash.generateCustomLog(e, eventName);
    }

    /**
     * Checks the key from SdkConfig first and the channel second. A null or empty value in either
     * one skips Umeng.
     */
    private boolean skipUMeng() {
        if (StringUtils.isNullOrEmpty(SdkConfig.get().getConfig().getUMengKey())) {
            return true;
        }
        return StringUtils.isNullOrEmpty(channelName);
    }

    public static final class UMengSDKHolder {
        public static final UMengSDK instance = new UMengSDK();
    }

}
