/*
 * Shows a track video through MetaAdApi, passing showVideoAd the same number as MetaGameVideoAd,
 * and forwards show, close and failure to the stored ITrackVideoListener. showTrackVideo fails at
 * once through the listener when AdManager is not initialized; otherwise it starts the ad and sets
 * showing. Closing clears showing and, like MetaGameVideoAd, writes the close time into the shared
 * AdManager when timeRecorded is false. A failure clears showing without touching that time.
 */
package ad.video.meta;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.evrimex.core.data.Constants;
import com.evrimex.core.interf.listener.ITrackVideoListener;
import com.evrimex.core.util.common.ZyLog;

import ad.video.base.TrackVideoListenerBase;
import app.ads.AdManager;

public final class MetaTrackVideoAltAd extends TrackVideoListenerBase {

    public ITrackVideoListener listener;

    @Override
    public final void prepare() {

    }

    @Override
    public final void showTrackVideo(ITrackVideoListener listener) {
        this.listener = listener;
        // Returning here leaves both showing and AdManager's close time unchanged.
        if (!AdManager.Holder.INSTANCE.initialized) {
            listener.onTrackVideoFail(Constants.ERR_CODE, "meta initialize failed");
            return;
        }
        MetaAdApi.get().showVideoAd(999000001, callback);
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
                listener.onTrackVideoShow();
            }
        }

        @Override
        public void onAdClose() {
            if (listener != null) {
                listener.onTrackVideoClose();
            }
            // While timeRecorded stays false, every close overwrites adCloseTime, so a later close
            // from this class or from MetaGameVideoAd replaces an earlier one.
            showing = false;
            // remember when the ad was closed unless that time is already held
            AdManager adManager = AdManager.Holder.INSTANCE;
            if (!adManager.timeRecorded) {
                // Wall-clock milliseconds; timeRecorded itself is never set here.
                adManager.adCloseTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onAdShowFailed(int i, String s) {
            // A null message is turned into an empty string for both the log and onTrackVideoFail.
            if (s == null) s = "";
            ZyLog.showError("MetaTrackVideoAD#onAdShowFailed i:" + i + ";s:" + s);
            if (listener != null) {
                listener.onTrackVideoFail(i, s);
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
