/*
 * Plays a rewarded video through MetaAdApi and tells the caller's IGameRewardListener whether the
 * viewer earned the reward. showReward stores the listener and fails at once if AdManager is not
 * initialized. Otherwise it sets showing, clears rewarded and starts the ad. The SDK's onAdReward
 * sets rewarded, and onAdClose reads it to choose between the reward close and the skip close. A
 * failure reports the error instead, and both close and failure clear showing.
 */
package ad.video.meta;

import com.meta.android.mpg.cm.MetaAdApi;
import com.meta.android.mpg.cm.api.IAdCallback;
import com.evrimex.core.data.Constants;
import com.evrimex.core.interf.listener.IGameRewardListener;
import com.evrimex.core.util.common.ZyLog;

import ad.video.base.RewardBase;
import app.ads.AdManager;

public final class MetaRewardAd extends RewardBase {

    /**
     * Set only by onAdReward and cleared by each showReward, so it reflects the current show
     * alone.
     */
    public boolean rewarded = false;
    public IGameRewardListener listener;

    @Override
    public final void prepare() {

    }

    @Override
    public final void showReward(IGameRewardListener listener) {
        this.listener = listener;
        if (!AdManager.Holder.INSTANCE.initialized) {
            listener.onGameRewardFail(Constants.ERR_CODE, "meta initialize failed");
            return;
        }
        // rewarded is cleared before showVideoAd, so a reward from an earlier show cannot turn
        // this close into a reward close.
        showing = true;
        rewarded = false;
        MetaAdApi.get().showVideoAd(999000000, callback);
    }

    @Override
    public final void reset() {

    }

    @Override
    public final void release() {

    }

    @Override
    public final void onTimeout() {

    }

    public final IAdCallback.IVideoIAdCallback callback = new IAdCallback.IVideoIAdCallback() {

        @Override
        public void onAdShow() {
            if (listener != null) {
                listener.onGameRewardShow();
            }
        }

        @Override
        public void onAdClose() {
            // Example: onAdReward followed by onAdClose gives onGameRewardClose, while onAdClose
            // alone gives onGameSkipClose.
            if (listener != null) {
                if (rewarded) {
                    ZyLog.showLog("GameRewardAdClose: reward");
                    listener.onGameRewardClose();
                } else {
                    ZyLog.showLog("GameRewardAdClose: skip");
                    listener.onGameSkipClose();
                }
            }
            showing = false;
        }

        @Override
        public void onAdShowFailed(int i, String s) {
            if (s == null) s = "";
            ZyLog.showError("MetaGameRewardAD#onAdShowFailed i:" + i + ";s:" + s);
            if (listener != null) {
                listener.onGameRewardFail(i, s);
            }
            showing = false;
        }

        @Override
        public final void onAdReward() {
            rewarded = true;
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
