/*
 * Holds the banner auto-reshow logic and two readiness checks. When the banner closes, the
 * listener posts a SHOW_BANNER message to a main-thread handler after the server-configured delay,
 * and the handler then reshows whatever banner AdManager currently holds.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ad.video.base.AdHost;
import ad.video.base.RewardBase;
import ad.video.base.GameVideoBase;

import com.evrimex.core.data.Constants;
import com.evrimex.core.interf.listener.IBannerAdListener;
import com.evrimex.core.proxy.ProxyCollection;
import com.evrimex.core.sdk.model.ServerData;

import java.lang.ref.WeakReference;

public final class BannerManager {
    public WeakReference<Activity> activityRef;

    /**
     * Read once, when the singleton is built, so the delay is taken from the config object
     * obtained at that moment.
     */
    public final ServerData serverConfig = ServerData.getConfig();
    /**
     * Bound to the main looper, so reshow always runs on the UI thread whichever thread closed the
     * banner.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override public final void handleMessage(Message msg) {
            if (msg.what == Constants.Event.SHOW_BANNER) {
                AdHost bannerAd = AdManager.Holder.INSTANCE.bannerAd;
                // The banner is read when the message fires, so a null banner at that point simply
                // skips the reshow.
                if (bannerAd != null) {
                    bannerAd.reshow();
                }
            }
        }
    };
    public final IBannerAdListener bannerListener = new IBannerAdListener() {
        @Override public final void onBannerShow() {}
        @Override public final void onBannerFail(int code, String msg) {}
        @Override public final void onBannerClose() {
            // Delays under 30 seconds disable the reshow. For example, 45 schedules a message
            // after 45000 ms, while 0 or 20 schedule nothing; the 1000L keeps the multiply in
            // long.
            if(serverConfig.getB_force_time() >= 30){
                handler.sendEmptyMessageDelayed(Constants.Event.SHOW_BANNER,serverConfig.getB_force_time()*1000L);
            }
        }
    };

    /**
     * Returns true only when a GameVideoBase implementation is registered, after resetting it.
     */
    public static boolean isVideoReady(){
        boolean ready = false;
        GameVideoBase videoAd = (GameVideoBase) ProxyCollection.getAdImpl(GameVideoBase.class);
        if(videoAd != null){
            ready = true;
            videoAd.reset();
        }
        return ready;
    }

    /**
     * Same rule as isVideoReady, applied to the RewardBase implementation.
     */
    public static boolean isRewardReady(){
        boolean ready = false;
        RewardBase rewardAd = (RewardBase) ProxyCollection.getAdImpl(RewardBase.class);
        if(rewardAd != null){
            ready = true;
            rewardAd.reset();
        }
        return ready;
    }

    public static final class Holder { public static final BannerManager INSTANCE = new BannerManager(); }
}
