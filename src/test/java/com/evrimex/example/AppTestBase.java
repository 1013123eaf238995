package com.evrimex.example;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.evrimex.core.proxy.ProxyCollection;
import com.meta.android.mpg.cm.MetaAdApi;
import com.solneza.boot.GgActivity;

import ad.video.base.AdBase;
import app.ads.AdManager;
import app.net.NetExecutor;
import app.reward.RewardDialog;
import configserver.ConfigServer;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The host of the SDK's tests: the config server up, GameApp started (createConfig, appInit) and its
 * config request answered before each test. SDK singletons outlive a test but a process does not:
 * the unlock dialog's activity, the last video close and the ads' showing flags start afresh.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static final int PORT = 18089;
    static ConfigServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ConfigServer.start(PORT, ConfigServer.DATA_DIR);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void awaitApp() throws Exception {
        awaitConfig();
        RewardDialog.RewardDialogHolder.instance.activityRef = null;
        AdManager.Holder.INSTANCE.adCloseTime = 0;
        for (Object ad : ProxyCollection.allAds().values()) {
            ((AdBase) ad).showing = false;
        }
    }

    /** Waits until every config request sent so far has been answered. */
    public static void awaitConfig() throws InterruptedException {
        ThreadPoolExecutor pool = NetExecutor.Instance.instance.executor;
        while (pool.getCompletedTaskCount() < pool.getTaskCount()) {
            Thread.sleep(10);
        }
    }

    /** Restarts the config server on another data folder. */
    public static void serveFrom(File dataDir) throws Exception {
        server.stop();
        server = ConfigServer.start(PORT, dataDir);
    }

    public static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lets a video that the Meta stand-in plays run to its reward and close. */
    public static void playOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MetaAdApi.PLAY_MILLIS));
    }

    /** Launches GgActivity, lets the splash run out and opens the game's activity it names. */
    public static GameActivity launchGame() {
        GgActivity launcher = Robolectric.buildActivity(GgActivity.class).setup().get();
        idle(3);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(GameActivity.class, next).setup().get();
    }
}
