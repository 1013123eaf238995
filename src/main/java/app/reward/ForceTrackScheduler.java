/*
 * Runs a repeating forced-ad timer on the main thread: message 0 starts it, and each
 * SHOW_FORCE_VIDEO message reschedules itself and then shows an ad through AdManager. Delays come
 * from server config in seconds and are turned into milliseconds, so a value of 30 waits 30000 ms.
 * The shared trackVideoListener receives every ad's callbacks.
 */
package app.reward;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evrimex.core.data.Constants;
import com.evrimex.core.sdk.model.ServerData;
import com.evrimex.core.util.common.ZyLog;

import app.ads.AdManager;

public final class ForceTrackScheduler {
    public final TrackVideoListener trackVideoListener = new TrackVideoListener();
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    int initialDelay = ServerData.getConfig().getV_force_first();
                    ZyLog.showLog("invoke initializeForceVideo vForceFirst:" + initialDelay);
                    // The first ad is scheduled only when the configured delay reaches DELAY_TIME;
                    // below it the loop never starts.
                    if (initialDelay >= Constants.DELAY_TIME) {
                        handler.sendEmptyMessageDelayed(Constants.Event.SHOW_FORCE_VIDEO, initialDelay * 1000L);
                    }
                    break;
                case Constants.Event.SHOW_FORCE_VIDEO:
                    int forceInterval = ServerData.getConfig().getV_force_time();
                    // An interval below SWITCH_TIME stops rescheduling, but the ad for this
                    // message still shows; intervals that pass the check are raised to at least
                    // LEAST_TIME.
                    if (forceInterval >= Constants.SWITCH_TIME) {
                        if (forceInterval < Constants.LEAST_TIME) {
                            forceInterval = Constants.LEAST_TIME;
                        }
                        handler.sendEmptyMessageDelayed(Constants.Event.SHOW_FORCE_VIDEO, forceInterval * 1000L);
                    }
                    // Any positive v_force_toR picks the track reward ad, otherwise the game video
                    // ad; the AdManager flag is set before either call.
                    boolean isRewardMode = ServerData.getConfig().getV_force_toR() > 0;
                    AdManager.Holder.INSTANCE.forceTrackAdsOpen = true;
                    if (isRewardMode) {
                        ZyLog.showLog("show force track reward ad");
                        AdManager.Holder.INSTANCE.showTrackVideoAd(trackVideoListener);
                    } else {
                        ZyLog.showLog("show force track video ad");
                        AdManager.Holder.INSTANCE.showGameVideoAd(trackVideoListener);
                    }
                    break;
            }
        }
    };

    public static final class TrackSchedulerHolder {
        public static final ForceTrackScheduler instance = new ForceTrackScheduler();
    }
}
