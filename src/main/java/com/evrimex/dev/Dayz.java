/*
 * Facade singleton that gives a game one entry point for ad, account, reward-unlock and analytics
 * calls, and delegates the work to the BannerManager, AdManager and RewardDialog singletons and to
 * implementations looked up through ProxyCollection. appInit runs from the Application in the main
 * process and stores the init, account and banner implementations in AdManager. gameInit then
 * takes the Activity, stores weak references to it, prepares and loads every registered ad,
 * schedules delayed messages and logs in. Later calls such as showAdVideo, onPause and uMengReport
 * read the activity references and function fields that those two methods set, so the init calls
 * must come first.
 */
package com.evrimex.dev;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.evrimex.core.data.BannerConfig;
import com.evrimex.core.data.Constants;
import com.evrimex.core.data.SdkConfig;
import com.evrimex.core.data.UMengSDK;
import com.evrimex.core.interf.listener.IGameRewardListener;
import com.evrimex.core.interf.listener.IGameVideoListener;
import com.evrimex.core.interf.listener.ITrackPictureListener;
import com.evrimex.core.interf.listener.ITrackVideoListener;
import com.evrimex.core.interf.listener.IUnlockRewardListener;
import com.evrimex.core.interf.normal.IExitListener;
import com.evrimex.core.proxy.ProxyCollection;
import com.evrimex.core.sdk.model.ServerData;
import com.evrimex.core.util.common.ZyLog;

import adapter.AccountFunc;
import ad.video.base.AdBase;
import ad.video.base.AdHost;
import ad.video.base.GameVideoBase;
import ad.video.base.GameVideoAltBase;
import adbase.InitFunc;

import app.ads.BannerManager;
import app.ads.AdManager;

import app.reward.ForceTrackScheduler;
import app.reward.RewardDialog;

import landaLor.ProcessUtils;
import landaLor.StringUtils;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * 类名称: Dayz
 */

public final class Dayz {

    /**
     * Holder idiom: the JVM creates the instance once, on the first getInstance call, and class
     * initialization makes that creation thread-safe without locking.
     */
    public static final class InstanceHolder {
        public static final Dayz instance = new Dayz();
    }

    public static Dayz getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Wires the proxy implementations into AdManager and starts the server config request, but
     * only when the current process name equals the package name. Secondary processes of the same
     * app skip all setup.
     */
    public void appInit(Application app) {
        if (app == null) {
            ZyLog.showError("Dayz#appInit application is null.");
            return;
        }
        BannerManager controller = BannerManager.Holder.INSTANCE;
        // Only initialize in the main process
        if (TextUtils.equals(ProcessUtils.getCurrentProcessName(app.getApplicationContext()),
                app.getApplicationContext().getPackageName())) {
            AdManager manager = AdManager.Holder.INSTANCE;
            // When the proxy collection cannot be obtained, the AdManager fields are not assigned
            // here. gameInit then skips initGame and login, because it checks those fields for
            // null.
            if (ProxyCollection.reflect() == null) {
                ZyLog.showLog("\u5e7f\u544a\u96c6\u5408\u5bf9\u8c61\u83b7\u53d6\u5931\u8d25");
            } else {
                manager.initFunc = (InitFunc) ProxyCollection.getFuncImpl(InitFunc.class);
                manager.accountFunc = (AccountFunc) ProxyCollection.getFuncImpl(AccountFunc.class);
                manager.bannerAd = (AdHost) ProxyCollection.getAdImpl(AdHost.class);
                InitFunc initFunc = manager.initFunc;
                if (initFunc != null) {
                    initFunc.initApplication(app);
                } else {
                    ZyLog.showLog("SdkManager#initApplication mInit is null");
                }
            }
            // The server request depends only on being in the main process, not on whether the
            // proxy lookup succeeded.
            if (controller.serverConfig.isServerEnable()) {
                ServerData.startRequest(app.getApplicationContext());
            }
        }
    }

    /**
     * Call after appInit, with the game's Activity; a null Activity only logs an error.
     */
    public void gameInit(Activity activity) {
        if (activity == null) {
            ZyLog.showError("Dayz#gameInit activity is null.");
            return;
        }
        BannerManager controller = BannerManager.Holder.INSTANCE;
        // Weak references keep the SDK from holding the Activity alive. onPause, onResume and
        // uMengReport read this BannerManager reference.
        controller.activityRef = new WeakReference<>(activity);
        AdManager manager = AdManager.Holder.INSTANCE;
        InitFunc initFunc = manager.initFunc;
        if (initFunc != null) {
            // The analytics init and initGame run only when appInit stored an InitFunc.
            UMengSDK.sdk().realInit(activity.getApplicationContext());
            initFunc.initGame();
        }
        manager.activityRef = new WeakReference<>(activity);
        // For each registered ad, prepare is called before load. Entries are skipped while
        // SdkConfig holds no config, so the game must set its ad parameters before this call.
        for (Map.Entry<Object, Object> entry : ProxyCollection.allAds().entrySet()) {
            AdBase ad = (AdBase) entry.getValue();
            if (ad != null) {
                if (activity == null) {
                    ZyLog.showError("\u6e38\u620fActivity == null,\u68c0\u67e5\u4f20\u53c2 ...");
                    continue;
                }
                if (SdkConfig.get().getConfig() == null) {
                    ZyLog.showLog("SdkConfig.get().getConfig() == null \u6e38\u620f\u672a\u8bbe\u7f6e\u5e7f\u544a\u53c2\u6570");
                    continue;
                }
                ad.prepare();
                ad.load();
            }
        }
        // Schedule the first forced ad only when its delay is at least 30 seconds
        if (controller.serverConfig.getB_force_first() >= 30) {
            // The server value is in seconds. For example, 45 becomes a 45000 ms delay before
            // SHOW_BANNER; 29 or less schedules nothing.
            controller.handler.sendEmptyMessageDelayed(Constants.Event.SHOW_BANNER, controller.serverConfig.getB_force_first() * 1000L);
        }
        ForceTrackScheduler scheduler;
        // The holder instance is read under a lock on the scheduler class.
        synchronized (ForceTrackScheduler.class) {
            scheduler = ForceTrackScheduler.TrackSchedulerHolder.instance;
        }
        // The scheduler's handler receives message 0 three seconds after game init.
        scheduler.handler.sendEmptyMessageDelayed(0, 3000L);
        RewardDialog unlockReward = RewardDialog.RewardDialogHolder.instance;
        // Only the first Activity is kept here. A later gameInit with a new Activity replaces the
        // manager references but not this one.
        if (unlockReward.activityRef == null) {
            unlockReward.activityRef = new WeakReference<>(activity);
        }
        // Login runs last, after the ads have started loading.
        AccountFunc accountFunc = AdManager.Holder.INSTANCE.accountFunc;
        if (accountFunc != null) {
            accountFunc.login();
        } else {
            ZyLog.showLog("SdkController#login proxy is null.");
        }
    }

    /**
     * Returns the reserve string carried in the config that ServerData holds.
     */
    public String gameReserve() {
        return ServerData.getConfig().getReserve();
    }

    /**
     * Both readiness checks are static queries on BannerManager and need no Activity.
     */
    public boolean isReadyAdReward() {
        return BannerManager.isRewardReady();
    }

    public boolean isReadyAdVideo() {
        return BannerManager.isVideoReady();
    }

    /**
     * Releases each non-null registered ad, so a gameInit afterwards has to prepare and load them
     * again.
     */
    public void onDestroy() {
        AdManager manager = AdManager.Holder.INSTANCE;
        for (Map.Entry<Object, Object> entry : ProxyCollection.allAds().entrySet()) {
            AdBase ad = (AdBase) entry.getValue();
            if (ad != null) {
                ad.release();
            }
        }
        if (manager.accountFunc != null) {
            Activity activity = manager.activityRef.get();
        }
    }


    /**
     * Forwards the lifecycle event to the analytics SDK using the Activity stored by gameInit. If
     * that Activity has been collected, get() returns null and null is passed on.
     */
    public void onPause() {
        BannerManager controller = BannerManager.Holder.INSTANCE;
        UMengSDK.sdk().onPause(controller.activityRef.get());
    }

    public void onResume() {
        BannerManager controller = BannerManager.Holder.INSTANCE;
        UMengSDK.sdk().onResume(controller.activityRef.get());
    }

    /**
     * Rejects a null or empty id and a null listener, then hands the request to the RewardDialog
     * singleton; count is passed through unchecked.
     */
    public void playADAndUnlockReward(String rewardId, int count, IUnlockRewardListener listener) {
        if (StringUtils.isNullOrEmpty(rewardId)) {
            ZyLog.showError("Dayz#playADAndUnlockReward gameItemId is null.");
            return;
        }
        if (listener == null) {
            ZyLog.showError("Dayz#playADAndUnlockReward listener is null.");
            return;
        }
        RewardDialog.RewardDialogHolder.instance.requestUnlock(rewardId, count, listener);
    }

    /**
     * Only the listener is checked; ad selection and display happen in AdManager.
     */
    public void showAdReward(IGameRewardListener listener) {
        if (listener == null) {
            ZyLog.showError("Dayz#showAdReward listener is null.");
            return;
        }
        AdManager.Holder.INSTANCE.showGameRewardAd(listener);
    }

    /**
     * Unlike most methods here, a null listener is logged as a plain log line, not an error.
     */
    public void showAdVideo(IGameVideoListener listener) {
        if (listener == null) {
            ZyLog.showLog("Dayz#showAdVideo listener is null.");
            return;
        }
        BannerManager controller = BannerManager.Holder.INSTANCE;
        // With && binding tighter than ||, the video fails when v_time is zero or less, or when
        // v_time exceeds 20 and the whole seconds since adCloseTime are below it. Example: v_time
        // 30 with the last ad closed 12.8 s ago gives 12 < 30, so it fails; with v_time 10 the
        // cooldown never blocks.
        if (controller.serverConfig.getV_time() <= 0 || controller.serverConfig.getV_time() > 20
                && (System.currentTimeMillis() - AdManager.Holder.INSTANCE.adCloseTime)
                / 1000L < controller.serverConfig.getV_time()) {
            listener.onGameVideoFail(Constants.ERR_CODE, "Game Video is cooling.");
        } else {
            AdManager manager = AdManager.Holder.INSTANCE;
            // The reward flag is cleared before a new video, so a grant from an earlier ad does
            // not carry over.
            manager.rewardGranted = false;
            // ad_switch 1 selects the GameVideoAltBase implementation and any other value selects
            // GameVideoBase. Both paths check in order that the app is in the foreground, that no
            // other ad is showing and that an implementation exists. Each failure reaches the
            // listener as ERR_CODE with its own message.
            if (controller.serverConfig.getAd_switch() == 1) {
                if (!ProcessUtils.isAppForeground(manager.activityRef.get())) {
                    listener.onGameVideoFail(Constants.ERR_CODE,
                            "SdkManager#showGameVideoTR \u5e94\u7528\u4e0d\u5728\u524d\u53f0.");
                } else if (AdManager.isAnyAdShowing()) {
                    listener.onGameVideoFail(Constants.ERR_CODE, "SdkManager#showGameVideoTR,Another ad is showing.");
                } else {
                    GameVideoAltBase adImpl = (GameVideoAltBase) ProxyCollection.getAdImpl(GameVideoAltBase.class);
                    if (adImpl != null) {
                        adImpl.showGameVideo(listener);
                    } else {
                        listener.onGameVideoFail(Constants.ERR_CODE,
                                "SdkManager#showGameVideoTReward mGameVideoTR is null.");
                    }
                }
            } else if (!ProcessUtils.isAppForeground(manager.activityRef.get())) {
                listener.onGameVideoFail(Constants.ERR_CODE,
                        "SdkManager#showGameVideoAD \u5e94\u7528\u4e0d\u5728\u524d\u53f0.");
            } else if (AdManager.isAnyAdShowing()) {
                listener.onGameVideoFail(Constants.ERR_CODE, "SdkManager#showGameVideoAD,Another ad is showing.");
            } else {
                GameVideoBase adImpl = (GameVideoBase) ProxyCollection.getAdImpl(GameVideoBase.class);
                if (adImpl != null) {
                    adImpl.showGameVideo(listener);
                } else {
                    listener.onGameVideoFail(Constants.ERR_CODE, "SdkManager#mGameVideoAD is null.");
                }
            }
        }
    }

    public void showTrackPictureAD(ITrackPictureListener listener) {
        if (listener == null) {
            ZyLog.showError("Dayz#showTrackPictureAD listener is null.");
            return;
        }

    }

    public void showTrackPictureNT(ITrackPictureListener listener) {
        if (listener == null) {
            ZyLog.showError("Dayz#showTrackPictureNT listener is null.");
            return;
        }

    }

    /**
     * Same cooldown rule as showAdVideo, but the foreground and showing checks are left to the
     * AdManager method that ad_switch selects.
     */
    public void showTrackVideo(ITrackVideoListener listener) {
        if (listener == null) {
            ZyLog.showLog("Dayz#showTrackVideo listener is null.");
            return;
        }
        BannerManager controller = BannerManager.Holder.INSTANCE;
        if (controller.serverConfig.getV_time() <= 0 || controller.serverConfig.getV_time() > 20
                && (System.currentTimeMillis() - AdManager.Holder.INSTANCE.adCloseTime)
                / 1000L < controller.serverConfig.getV_time()) {
            listener.onTrackVideoFail(Constants.ERR_CODE, "Track Video is cooling.");
        } else {
            AdManager manager = AdManager.Holder.INSTANCE;
            manager.rewardGranted = false;
            if (controller.serverConfig.getAd_switch() == 1) {
                manager.showTrackVideoAd(listener);
            } else {
                manager.showGameVideoAd(listener);
            }
        }
    }

    /**
     * Starts the banner through the AdHost that appInit stored; if none was found, it only logs.
     */
    public void startBanner(BannerConfig config) {
        if (config == null) {
            ZyLog.showLog("Dayz#startBanner bannerConfig is null.");
            return;
        }
        AdHost bannerAd = AdManager.Holder.INSTANCE.bannerAd;
        if (bannerAd != null) {
            bannerAd.startBanner();
        } else {
            ZyLog.showLog("SdkManager#saveBannerConfig mBannerAD is null.");
        }
    }

    /**
     * Sends a custom analytics event with the given key and params, using the Activity that
     * BannerManager holds.
     */
    public void uMengReport(String key, Map<String, Object> params) {
        BannerManager controller = BannerManager.Holder.INSTANCE;
        UMengSDK.sdk().customEvent(controller.activityRef.get(), key, params);
    }


    /**
     * With an account implementation present, exit() is called on it. Without one, onExitCancel is
     * called, so the caller still gets an answer.
     */
    public void userExit(IExitListener listener) {
        if (listener == null) {
            ZyLog.showError("Dayz#userExit listener is null.");
            return;
        }
        BannerManager controller = BannerManager.Holder.INSTANCE;
        AccountFunc accountFunc = AdManager.Holder.INSTANCE.accountFunc;
        if (accountFunc != null) {
            Activity activity = controller.activityRef.get();
            accountFunc.exit();
        } else {
            ZyLog.showLog("SdkController#exit proxy is null.");
            listener.onExitCancel();
        }

    }
}
