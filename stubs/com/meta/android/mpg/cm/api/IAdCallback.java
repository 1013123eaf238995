/*
 * Stand-in for the Meta ad SDK's callback types (see MetaAdApi): the video callback the ads
 * implement.
 */
package com.meta.android.mpg.cm.api;

public interface IAdCallback {

    interface IVideoIAdCallback {
        void onAdShow();

        void onAdShowFailed(int code, String message);

        void onAdClick();

        void onAdClickSkip();

        void onAdReward();

        void onAdClose();

        void onAdClose(Boolean rewarded);
    }
}
