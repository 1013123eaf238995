/*
 * Stand-in for the Meta ad SDK, which no registry serves. It shows no real ad: init accepts any
 * non-empty app key, and showVideoAd "plays" a video on the main looper as the SDK reports one:
 * onAdShow at once, then onAdReward and onAdClose when PLAY_MILLIS have passed.
 */
package com.meta.android.mpg.cm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.meta.android.mpg.cm.api.IAdCallback;

public final class MetaAdApi {

    public static final long PLAY_MILLIS = 15000L;
    public static final int ERR_NOT_INITIALIZED = 1001;
    private static final String TAG = "MetaAdApi";
    private static final MetaAdApi INSTANCE = new MetaAdApi();

    private boolean initialized;

    public static MetaAdApi get() {
        return INSTANCE;
    }

    /**
     * Returns whether the SDK is ready; an empty app key is refused.
     */
    public boolean init(Context context, String appKey) {
        initialized = appKey != null && !appKey.isEmpty();
        Log.i(TAG, "init appKey=" + appKey + " -> " + initialized);
        return initialized;
    }

    public void showVideoAd(int adId, IAdCallback.IVideoIAdCallback callback) {
        Log.i(TAG, "showVideoAd " + adId);
        Handler main = new Handler(Looper.getMainLooper());
        if (!initialized) {
            main.post(() -> callback.onAdShowFailed(ERR_NOT_INITIALIZED, "MetaAdApi is not initialized"));
            return;
        }
        main.post(callback::onAdShow);
        main.postDelayed(() -> {
            callback.onAdReward();
            callback.onAdClose();
        }, PLAY_MILLIS);
    }
}
