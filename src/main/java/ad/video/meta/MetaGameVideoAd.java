/*
 * Shows a game video through MetaAdApi and passes the SDK's show, close and failure events to the
 * caller's IGameVideoListener. showGameVideo stores the listener and reports an error at once when
 * AdManager is not initialized; otherwise it starts the ad and marks it showing, and the callback
 * field clears showing on close or failure. On close it also writes the close time into the shared
 * AdManager unless timeRecorded is already set. prepare only touches shared server config, setting
 * a video time of 60 when the server data check fails.
 */
package ad.video.meta;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.evrimex.core.data.Constants;
import com.evrimex.core.interf.listener.IGameVideoListener;
import com.evrimex.core.sdk.model.ServerData;
import com.evrimex.core.util.common.ZyLog;

import ad.video.base.GameVideoBase;
import app.ads.AdManager;

public final class MetaGameVideoAd extends GameVideoBase {

    public IGameVideoListener listener;

    @Override
    public final void prepare() {
        ServerData data = ServerData.getConfig();
        if(!data.isServerDataOk()) {
            data.setV_time(60);
        }
    }

    @Override
    public final void showGameVideo(IGameVideoListener listener) {
        this.listener = listener;
        // When AdManager is not ready the listener is told at once and no SDK call is made, so
        // showing keeps its previous value.
        if (!AdManager.Holder.INSTANCE.initialized) {
            listener.onGameVideoFail(Constants.ERR_CODE, "meta initialize failed");
            return;
        }
        MetaAdApi.get().showVideoAd(999000001, callback);
        showing = true;
    }

    @Override
    public final void reset() {

    }

    @Override
    public final void onTimeout() {

    }

    @Override
    public final void release() {

    }

    /**
     * Every forwarding handler checks listener for null because only showGameVideo sets it. The
     * click, skip, reward and boolean close events are ignored.
     */
    public final IAdCallback.IVideoIAdCallback callback = new IAdCallback.IVideoIAdCallback() {
        @Override
        public final void onAdShow() {
            ZyLog.showLog("GameVideoAD#onAdShow");
            if (listener != null) {
                listener.onGameVideoStart();
            }
        }

        @Override
        public final void onAdClose() {
            ZyLog.showLog("GameVideoAD#onAdClose");
            if (listener != null) {
                listener.onGameVideoClose();
            }
            showing = false;
            // remember when the ad was closed unless that time is already held
            AdManager adManager = AdManager.Holder.INSTANCE;
            if (!adManager.timeRecorded) {
                // Wall-clock milliseconds; timeRecorded itself is never set here.
                adManager.adCloseTime = System.currentTimeMillis();
            }
        }

        @Override
        public final void onAdShowFailed(int i, String s) {
            // A null message becomes an empty string, so both the log and onGameVideoFail receive
            // text rather than null.
            if (s == null) {
                s = "";
            }
            ZyLog.showError("MetaGameRewardAD#onAdShowFailed i:" + i + ";s:" + s);
            if (listener != null) {
                listener.onGameVideoFail(i, s);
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
