/*
 * Process-wide singleton that decides whether a track-video, game-video or reward ad may be shown.
 * Each show method runs the same checks in order: a non-null listener, the app in the foreground
 * for the activity in activityRef, no registered ad already showing, and an implementation
 * registered in ProxyCollection. The first failing check is reported through the listener with
 * Constants.ERR_CODE, except a null listener, which is only logged. When every check passes, the
 * call goes to the ad implementation, which then drives the listener.
 */
package app.ads;

import android.app.Activity;

import ad.video.base.AdBase;
import ad.video.base.AdCallbacks;
import ad.video.base.AdHost;
import ad.video.base.RewardBase;
import ad.video.base.TrackVideoBase;
import ad.video.base.TrackVideoListenerBase;

import com.evrimex.core.data.Constants;
import com.evrimex.core.interf.listener.IGameRewardListener;
import com.evrimex.core.interf.listener.ITrackVideoListener;
import com.evrimex.core.proxy.ProxyCollection;
import com.evrimex.core.util.common.ZyLog;

import adapter.AccountFunc;
import adbase.InitFunc;

import landaLor.ProcessUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class AdManager {
    /**
     * Read once, when the singleton is built on the first access to Holder.INSTANCE, not when the
     * app starts.
     */
    public long initTime = ProcessUtils.nowMillis();
    public AdHost bannerAd;
    public RewardBase gameRewardAd;
    /**
     * A weak reference lets the activity be collected; it must be assigned before any show call
     * because each one dereferences it, and get() may then yield null.
     */
    public WeakReference<Activity> activityRef;
    public AdCallbacks adCallback;
    public boolean adShowing;
    public boolean trackVideoShowing;
    public InitFunc initFunc;
    public AccountFunc accountFunc;
    public boolean rewardGranted;
    /** Set by InitFunc.initApplication once the Meta SDK accepted the app key. */
    public boolean initialized;
    public boolean timeRecorded;
    public boolean forceTrackAdsOpen;
    /** Wall-clock time of the last video close; the video cooldown counts from it. */
    public long adCloseTime;

    /**
     * Holder idiom: the JVM initializes this nested class on first use, so exactly one AdManager
     * is created lazily and without locking.
     */
    public static final class Holder {
        public static final AdManager INSTANCE = new AdManager();
    }

    public final void showTrackVideoAd(ITrackVideoListener listener){
        if(listener == null){
            ZyLog.showError("SdkManager#showTrackVideoAdTR listener is null.");
            return;
        }
        // Backgrounded requests fail at once instead of being queued.
        if(!ProcessUtils.isAppForeground(activityRef.get())){
            listener.onTrackVideoFail(Constants.ERR_CODE, "SdkManager#showTrackVideoAdTR 应用不在前台.");
            return;
        }
        // Keeps two ads from overlapping; the flag is read across every registered ad, not just
        // the requested type.
        if(isAnyAdShowing()){
            listener.onTrackVideoFail(Constants.ERR_CODE, "SdkManager#showTrackVideoAdTR,Another ad is showing.");
            return;
        }
        // Lookup is keyed by the base class; null means no implementation of that type is
        // registered.
        TrackVideoBase trackVideoAd = (TrackVideoBase) ProxyCollection.getAdImpl(TrackVideoBase.class);
        if(trackVideoAd == null){
            ZyLog.showLog("showTrackVideoAdTR trackVideoTR == null");
            listener.onTrackVideoFail(Constants.ERR_CODE, "SdkManager#showTrackVideoAdTR mTrackVideoAD is null.");
            return;
        }
        ZyLog.showLog("showTrackVideoAdTR ..");
        trackVideoAd.showTrackVideo(listener);
    }

    public final void showGameRewardAd(IGameRewardListener listener){
        if(listener == null){
            ZyLog.showError("SdkManager#showGameRewardAD listener is null.");
            return;
        }
        if(!ProcessUtils.isAppForeground(activityRef.get())){
            listener.onGameRewardFail(Constants.ERR_CODE, "SdkManager#showGameRewardAD 应用不在前台.");
            return;
        }
        if(isAnyAdShowing()){
            listener.onGameRewardFail(Constants.ERR_CODE, "SdkManager#showGameRewardAD,Another ad is showing.");
            return;
        }
        // Unlike the video methods, the found implementation is called inside the if and the
        // failure sits in the else; the outcome is the same.
        RewardBase rewardAd = (RewardBase) ProxyCollection.getAdImpl(RewardBase.class);
        if(rewardAd != null){
            rewardAd.showReward(listener);
        }else {
            listener.onGameRewardFail(Constants.ERR_CODE, "SdkManager#mGameRewardAD is null.");
        }
    }

    public final void showGameVideoAd(ITrackVideoListener listener){
        if(listener == null){
            ZyLog.showError("SdkManager#showGameVideoTR listener is null.");
            return;
        }
        if(!ProcessUtils.isAppForeground(activityRef.get())){
            listener.onTrackVideoFail(Constants.ERR_CODE, "SdkManager#showTrackVideoAD 应用不在前台.");
            return;
        }
        if(isAnyAdShowing()){
            listener.onTrackVideoFail(Constants.ERR_CODE, "SdkManager#showTrackVideoAD,Another ad is showing.");
            return;
        }
        // The game-video path looks up TrackVideoListenerBase, so it depends on that registration
        // rather than on TrackVideoBase.
        TrackVideoListenerBase trackVideoAd = (TrackVideoListenerBase) ProxyCollection.getAdImpl(TrackVideoListenerBase.class);
        if(trackVideoAd == null){
            listener.onTrackVideoFail(Constants.ERR_CODE, "SdkManager#showTrackVideoAD mTrackVideoAD is null.");
            return;
        }
        trackVideoAd.showTrackVideo(listener);
    }

    /**
     * Returns true on the first ad whose showing flag is set; an empty registry gives false. Every
     * registered value is cast to AdBase.
     */
    public static boolean isAnyAdShowing(){
        Map<Object,Object> allAds = ProxyCollection.allAds();
        for(Map.Entry<Object,Object> entry : allAds.entrySet()){
            AdBase ad = (AdBase)entry.getValue();
            if(ad.showing){
                return true;
            }
        }
        return false;
    }
}
