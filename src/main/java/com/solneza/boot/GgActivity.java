/*
 * Launcher activity built on KeyGuardActivity, which supplies these three hooks. The tests show
 * the order they run in: showPrivacyPolicy runs on the first start only, startSdk hands the
 * activity to BaseHelper, and jumpToNext runs once the 3-second splash has ended.
 */
package com.solneza.boot;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.evrimex.core.data.SdkOptional;
import com.evrimex.core.interf.IOptionalConfig;
import com.evrimex.core.interf.IPrivacyCallback;
import com.evrimex.core.provider.ToastProvider;
import com.evrimex.core.util.common.ZyLog;

import app.base.KeyGuardActivity;

/**
 * The launcher: the splash of SplashActivity, then the game's activity named by the ZY_GAME_ACTIVITY
 * meta-data.
 */
public final class GgActivity extends KeyGuardActivity {

    @Override
    public void showPrivacyPolicy() {
        // The two optional settings are checked separately. With no config, the toast is skipped
        // but a registered callback is still told that the user agreed.
        IOptionalConfig config = SdkOptional.get().getConfig();
        if (config != null) {
            ToastProvider.provider().showLong(this, config.getUserPrivacy());
        }
        IPrivacyCallback callback = SdkOptional.get().getPrivacyCallback();
        if (callback != null) {
            callback.userAgreedPrivacy();
        }
    }

    @Override
    public void startSdk() {
        BaseHelper.initHelper(this);
    }

    @Override
    public void jumpToNext() {
        // Any failure leaves metaData or the class null: the package lookup can fail, the
        // ZY_GAME_ACTIVITY key can be absent, or BaseHelper can fail to load the class. In each
        // case no activity is started, but the launcher still finishes.
        Bundle metaData = null;
        try {
            metaData = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            ZyLog.showLog("ManifestUtil#getApplicationMetaInfo is null");
        }
        Class<?> gameActivity = metaData == null ? null : BaseHelper.getClass(metaData.getString("ZY_GAME_ACTIVITY"));
        if (gameActivity != null) {
            startActivity(new Intent(this, gameActivity));
        }
        finish();
    }
}
