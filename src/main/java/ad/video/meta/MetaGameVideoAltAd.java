/*
 * Shows a game video through MetaAdApi, passing showVideoAd a different number from
 * MetaGameVideoAd, and forwards the SDK's show, close and failure events to the stored
 * IGameVideoListener. showGameVideo reports failure through the listener at once when AdManager is
 * not initialized. Otherwise it starts the ad and sets showing, and the close and failure
 * callbacks clear that flag. Unlike MetaGameVideoAd it records no close time, and its prepare does
 * nothing.
 */
package ad.video.meta;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.evrimex.core.data.Constants;
import com.evrimex.core.interf.listener.IGameVideoListener;
import com.evrimex.core.util.common.ZyLog;

import ad.video.base.GameVideoAltBase;
import app.ads.AdManager;

public final class MetaGameVideoAltAd extends GameVideoAltBase {

    public IGameVideoListener listener;

    @Override
    public final void prepare() {

    }

    @Override
    public final void showGameVideo(IGameVideoListener listener) {
        this.listener = listener;
        // The early return skips the SDK call, so showing keeps whatever value it held before.
        if (!AdManager.Holder.INSTANCE.initialized) {
            listener.onGameVideoFail(Constants.ERR_CODE, "meta initialize failed");
            return;
        }
        MetaAdApi.get().showVideoAd(999000000, callback);
        showing = true;
    }

    @Override
    public final void onTimeout() {

    }

    @Override
    public final void release() {

    }

    public final IAdCallback.IVideoIAdCallback callback = new IAdCallback.IVideoIAdCallback() {

        @Override
        public void onAdShow() {
            if (listener != null) {
                listener.onGameVideoStart();
            }
        }

        @Override
        public void onAdClose() {
            if (listener != null) {
                listener.onGameVideoClose();
            }
            showing = false;
        }

        @Override
        public void onAdShowFailed(int i, String s) {
            // Null messages become empty strings before they are logged and passed to
            // onGameVideoFail.
            if (s == null) s = "";
            ZyLog.showError("MetaGameVideoTR#onAdShowFailed i:" + i + ";s:" + s);
            if (listener != null) {
                listener.onGameVideoFail(i, s);
            }
            showing = false;
        }

        @Override
        public final void onAdReward() {

        }

        @Override
        public final void onAdClick() {

        }

        @Override
        public final void onAdClickSkip() {

        }

        @Override
        public final void onAdClose(Boolean b) {

        }
    };
}
