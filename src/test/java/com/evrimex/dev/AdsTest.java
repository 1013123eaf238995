/*
 * Exercises Dayz's server config and ads in a running app. The config response fills ServerData,
 * and defaults remain after a failed request or a missing domain. Rewarded ads report show,
 * reward, skip and failure, and ad_switch chooses which Meta class plays the game and track
 * videos, with a cooldown after each close. All three listeners write into one list, so each test
 * asserts the full order of callbacks. Ads are fetched from ProxyCollection by base class to reach
 * their listener, callback and showing flag.
 */
package com.evrimex.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.evrimex.core.data.SdkConfig;
import com.evrimex.core.interf.listener.IGameRewardListener;
import com.evrimex.core.interf.listener.IGameVideoListener;
import com.evrimex.core.interf.listener.ITrackVideoListener;
import com.evrimex.core.proxy.ProxyCollection;
import com.evrimex.core.sdk.model.ServerData;
import com.evrimex.dev.config.MetaConfig;
import com.evrimex.example.AppTestBase;
import com.evrimex.example.GameApp;

import ad.video.base.GameVideoAltBase;
import ad.video.base.GameVideoBase;
import ad.video.base.RewardBase;
import ad.video.base.TrackVideoBase;
import ad.video.base.TrackVideoListenerBase;
import ad.video.meta.MetaGameVideoAd;
import ad.video.meta.MetaGameVideoAltAd;
import ad.video.meta.MetaRewardAd;
import ad.video.meta.MetaTrackVideoAd;
import ad.video.meta.MetaTrackVideoAltAd;
import app.ads.AdManager;
import app.net.ConfigCallback;
import app.net.ConfigFetcher;
import app.reward.TrackVideoListener;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AdsTest extends AppTestBase {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    final Dayz dayz = Dayz.getInstance();
    final List<String> events = new ArrayList<>();

    final IGameRewardListener reward = new IGameRewardListener() {
        public void onGameRewardShow() { events.add("show"); }
        public void onGameRewardClose() { events.add("reward"); }
        public void onGameSkipClose() { events.add("skip"); }
        public void onGameRewardFail(int code, String message) { events.add("fail " + message); }
    };
    final IGameVideoListener video = new IGameVideoListener() {
        public void onGameVideoStart() { events.add("start"); }
        public void onGameVideoClose() { events.add("close"); }
        public void onGameVideoFail(int code, String message) { events.add("fail " + message); }
    };
    final ITrackVideoListener track = new ITrackVideoListener() {
        public void onTrackVideoShow() { events.add("show"); }
        public void onTrackVideoClose() { events.add("close"); }
        public void onTrackVideoFail(int code, String message) { events.add("fail " + message); }
    };

    @Test
    public void serverConfigFillsServerData() {
        // These values come from the config server's data folder, answered before the test began.
        ServerData data = ServerData.getConfig();
        assertTrue(data.isServerDataOk());
        assertEquals(30, data.getV_time());
        assertEquals(1, data.getAd_switch());
        assertEquals(60, data.getV_force_first());
        assertEquals(45, data.getB_force_time());
        assertEquals("example-reserve", dayz.gameReserve());
    }

    @Test
    public void failedRequestLeavesDefaults() throws Exception {
        // Serving from an empty temporary folder makes the request fail. The finally restores the
        // normal data so later tests still get their config.
        serveFrom(folder.getRoot());
        try {
            dayz.appInit(RuntimeEnvironment.getApplication());
            // Waits for the request that appInit has just queued on NetExecutor.
            awaitConfig();
            ServerData data = ServerData.getConfig();
            // Defaults after a failure: not OK, switch 0, V_force_first -1 and V_time 30.
            assertFalse(data.isServerDataOk());
            assertEquals(0, data.getAd_switch());
            assertEquals(-1, data.getV_force_first());
            assertEquals(30, data.getV_time());
        } finally {
            serveFrom(configserver.ConfigServer.DATA_DIR);
        }
    }

    @Test
    public void numbersAsStringsStillFillServerData() throws Exception {
        // Every number is a JSON string here. readConfig still turns them into ints, so numeric
        // and string forms both fill ServerData.
        String body = "{\"V_time\": \"26\", \"ad_switch\": \"1\", \"V_force_first\": \"21\", \"reserve\": \"str-cfg\", \"B_force_time\": \"40\"}";
        // Fed straight to readConfig with an empty callback, so no network request is involved.
        ConfigFetcher.readConfig(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)), new ConfigCallback() {});
        ServerData data = ServerData.getConfig();
        assertTrue(data.isServerDataOk());
        assertEquals(26, data.getV_time());
        assertEquals(1, data.getAd_switch());
        assertEquals(21, data.getV_force_first());
        assertEquals("str-cfg", dayz.gameReserve());
        assertEquals(40, data.getB_force_time());
    }

    @Test
    public void missingDomainLeavesDefaults() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Removing ZY_DOMAIN from the app meta-data before a fresh appInit leaves ServerData not
        // OK with the -1 default.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove("ZY_DOMAIN");
        dayz.appInit(app);
        awaitConfig();
        assertFalse(ServerData.getConfig().isServerDataOk());
        assertEquals(-1, ServerData.getConfig().getV_force_first());
    }

    @Test
    public void rewardedAdShowsThenRewardsOrSkips() {
        launchGame();
        assertTrue(dayz.isReadyAdReward());
        dayz.showAdReward(reward);
        idle(1);
        // This call comes one second in, while the first ad is still playing, so it fails at once.
        // The first ad then plays out, which is why the fail comes between show and reward.
        dayz.showAdReward(reward);
        playOut();
        assertEquals(List.of("show", "fail SdkManager#showGameRewardAD,Another ad is showing.", "reward"), events);

        events.clear();
        dayz.showAdReward(reward);
        idle(1);
        // the player closes the video before it has rewarded
        ((MetaRewardAd) ProxyCollection.getAdImpl(RewardBase.class)).callback.onAdClose();
        assertEquals(List.of("show", "skip"), events);
        dayz.onDestroy();
    }

    @Test
    public void rewardedAdFailures() {
        launchGame();
        // Rerunning appInit with KeyConfig's app key leaves initialized false, so showAdReward
        // fails at once with the meta message, as InitFunc logs.
        SdkConfig.get().createConfig(new KeyConfig("", GameApp.CONFIG.getUMengKey()));
        dayz.appInit(RuntimeEnvironment.getApplication());
        assertFalse(AdManager.Holder.INSTANCE.initialized);
        dayz.showAdReward(reward);
        assertEquals(List.of("fail meta initialize failed"), events);

        events.clear();
        ActivityManager.RunningAppProcessInfo background = new ActivityManager.RunningAppProcessInfo(
                "com.evrimex.example", android.os.Process.myPid(), null);
        // With the app's only process reported as IMPORTANCE_CACHED, the foreground check fails
        // and showAdReward reports its message without showing.
        background.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(List.of(background));
        dayz.showAdReward(reward);
        assertEquals(List.of("fail SdkManager#showGameRewardAD 应用不在前台."), events);
    }

    @Test
    public void gameVideoBySwitchWithCooldown() {
        launchGame();
        assertTrue(dayz.isReadyAdVideo());
        dayz.showAdVideo(video);
        // With ad_switch 1 from the config, the game video goes to MetaGameVideoAltAd. After
        // setting it to 0 below, it goes to MetaGameVideoAd.
        assertSame(video, ((MetaGameVideoAltAd) ProxyCollection.getAdImpl(GameVideoAltBase.class)).listener);
        playOut();

        ServerData.getConfig().setAd_switch(0);
        dayz.showAdVideo(video);
        assertSame(video, ((MetaGameVideoAd) ProxyCollection.getAdImpl(GameVideoBase.class)).listener);
        playOut();
        // Straight after the close this fails as cooling.
        dayz.showAdVideo(video);
        // the close time is wall-clock time, which the looper does not move
        AdManager.Holder.INSTANCE.adCloseTime -= 29_000;
        // With the close moved back 29 s in all, this call still fails as cooling.
        dayz.showAdVideo(video);
        AdManager.Holder.INSTANCE.adCloseTime -= 1_000;
        // With the close moved back 30 s, the same as the served V_time, the video starts again.
        dayz.showAdVideo(video);
        playOut();
        assertEquals(List.of("start", "close", "start", "close", "fail Game Video is cooling.",
                "fail Game Video is cooling.", "start", "close"), events);
    }

    @Test
    public void trackVideoBySwitch() {
        launchGame();
        dayz.showTrackVideo(track);
        assertSame(track, ((MetaTrackVideoAd) ProxyCollection.getAdImpl(TrackVideoBase.class)).listener);
        playOut();

        ServerData.getConfig().setAd_switch(0);
        // With ad_switch 0 the track video goes to MetaTrackVideoAltAd, found under
        // TrackVideoListenerBase. A third call straight after the close fails as cooling.
        dayz.showTrackVideo(track);
        assertSame(track, ((MetaTrackVideoAltAd) ProxyCollection.getAdImpl(TrackVideoListenerBase.class)).listener);
        playOut();
        dayz.showTrackVideo(track);
        assertEquals(List.of("show", "close", "show", "close", "fail Track Video is cooling."), events);
    }

    @Test
    public void forcedTrackVideoAfterFirstDelay() {
        launchGame();
        MetaTrackVideoAd forced = (MetaTrackVideoAd) ProxyCollection.getAdImpl(TrackVideoBase.class);
        // Cleared so the test can see the SDK install its own listener when the forced show
        // begins.
        forced.listener = null;
        // Counted from the game activity's creation, nothing has shown by 62 s, and the video is
        // showing by 63 s. The served V_force_first is 60.
        idle(3 + 59);
        assertFalse(forced.showing);
        idle(1);
        assertTrue(forced.showing);
        assertTrue(forced.listener instanceof TrackVideoListener);
        assertTrue(AdManager.Holder.INSTANCE.forceTrackAdsOpen);
    }

    /** The game's config with other keys. */
    static final class KeyConfig implements MetaConfig {
        final String appKey;
        final String umengKey;

        KeyConfig(String appKey, String umengKey) {
            this.appKey = appKey;
            this.umengKey = umengKey;
        }

        public String getAppKey() { return appKey; }
        public boolean getGameIsShu() { return true; }
        public String getUMengKey() { return umengKey; }
    }
}
