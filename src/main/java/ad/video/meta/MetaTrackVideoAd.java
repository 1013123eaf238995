/*
 * Shows a track video through MetaAdApi and passes the SDK's show, close and failure events to the
 * caller's ITrackVideoListener. showTrackVideo keeps the listener and reports failure at once when
 * AdManager is not initialized. Otherwise it starts the ad and marks it showing, and close and
 * failure both clear that flag. It records no close time, and its prepare, release and onTimeout
 * do nothing.
 */
package ad.video.meta;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.evrimex.core.data.Constants;
import com.evrimex.core.interf.listener.ITrackVideoListener;
import com.evrimex.core.util.common.ZyLog;

import ad.video.base.TrackVideoBase;
import app.ads.AdManager;

public final class MetaTrackVideoAd extends TrackVideoBase {

    public ITrackVideoListener listener;

    @Override
    public final void prepare() {
    }

    @Override
    public final void showTrackVideo(ITrackVideoListener listener) {
        this.listener = listener;
        // No SDK call happens on this path, so showing is left as it was.
        if (!AdManager.Holder.INSTANCE.initialized) {
            listener.onTrackVideoFail(Constants.ERR_CODE, "meta initialize failed");
            return;
        }
        MetaAdApi.get().showVideoAd(999000000, callback);
        showing = true;
    }

    @Override
    public final void release() {

    }

    @Override
    public final void onTimeout() {

    }

    /**
     * Only show, close and failure are forwarded; reward, click, skip and the boolean close
     * variant are ignored.
     */
    public final IAdCallback.IVideoIAdCallback callback = new IAdCallback.IVideoIAdCallback() {

        @Override
        public final void onAdShow() {
            ZyLog.showLog("onAdShow");
            if (listener != null) {
                listener.onTrackVideoShow();
            }
        }

        @Override
        public final void onAdClose() {
            if (listener != null) {
                listener.onTrackVideoClose();
            }
            showing = false;
        }

        @Override
        public final void onAdShowFailed(int i, String s) {
            // A null message is replaced by an empty string before it is logged and passed to
            // onTrackVideoFail.
            if (s == null) {
                s = "";
            }
            ZyLog.showError("MetaGameVideoTR#onAdShowFailed i:" + i + ";s:" + s);
            if (listener != null) {
                listener.onTrackVideoFail(i, s);
            }
            showing = false;
        }

        @Override
        public final void onAdClick() {

        }

        @Override
        public final void onAdClickSkip() {

        }

        @Override
        public final void onAdReward() {

        }

        @Override
        public final void onAdClose(Boolean b) {

        }
    };
}
