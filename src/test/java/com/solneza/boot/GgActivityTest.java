/*
 * Checks the launcher: splash images by orientation and age, the optional soft-information line,
 * the privacy toast on first start only, the 3-second wait before GameActivity starts, and the
 * back key and return. Tests change SdkConfig, SdkOptional or the package meta-data. The @After
 * restores GameApp's config and clears the optional settings so later tests see defaults.
 */
package com.solneza.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrimex.core.data.SdkConfig;
import com.evrimex.core.data.SdkOptional;
import com.evrimex.dev.config.MetaConfig;
import com.evrimex.example.AppTestBase;
import com.evrimex.example.GameActivity;
import com.evrimex.example.GameApp;

import app.resource.ResourceLookup;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class GgActivityTest extends AppTestBase {

    @After
    public void resetGameSettings() {
        SdkConfig.get().createConfig(GameApp.CONFIG);
        SdkConfig.get().setSoftInformation(null);
        SdkOptional.get().setConfig(null);
        SdkOptional.get().setPrivacyCallback(null);
    }

    static GgActivity launch() {
        return Robolectric.buildActivity(GgActivity.class).setup().get();
    }

    /**
     * The resource id the drawable was created from, compared below with ids looked up by name.
     */
    static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    static int drawable(String name) {
        return ResourceLookup.ResourceLookupHolder.instance.findDrawable(name);
    }

    @Test
    public void splashThenGameActivity() {
        GgActivity launcher = launch();
        assertNotNull(launcher.splashImage.getDrawable());
        assertNotNull(launcher.ratingImage.getDrawable());
        // The platform's action bar container is absent, so the splash window has no action bar.
        int actionBar = Resources.getSystem().getIdentifier("action_bar_container", "id", "android");
        assertNull(launcher.getWindow().getDecorView().findViewById(actionBar));
        // At 2 s nothing has started yet. At 3 s GameActivity starts and the launcher finishes.
        idle(2);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        idle(1);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void splashImagesFollowOrientationAndAge() throws Exception {
        GgActivity launcher = launch();
        // GameApp's config, with getGameIsShu true, gives the _v splash and, with the manifest as
        // built, rating 16.
        assertEquals(drawable("zy_age_v"), drawableOf(launcher.splashImage));
        assertEquals(drawable("zy_age_16"), drawableOf(launcher.ratingImage));

        SdkConfig.get().createConfig(new MetaConfig() {
            public String getAppKey() { return "k"; }
            public boolean getGameIsShu() { return false; }
            public String getUMengKey() { return "u"; }
        });
        String pkg = launcher.getPackageName();
        android.os.Bundle metaData = shadowOf(launcher.getPackageManager())
                .getInternalMutablePackageInfo(pkg).applicationInfo.metaData;
        // Each pair is a ZY_ADAPTIVE_AGE value and the rating suffix expected: 8 gives 8, 18 gives
        // 18, and both 0 and 13 give 12.
        int[][] ages = {{8, 8}, {18, 18}, {0, 12}, {13, 12}};
        for (int[] age : ages) {
            metaData.putInt("ZY_ADAPTIVE_AGE", age[0]);
            launcher = launch();
            // With getGameIsShu false, every launch uses the _h splash.
            assertEquals(drawable("zy_age_h"), drawableOf(launcher.splashImage));
            assertEquals(drawable("zy_age_" + age[1]), drawableOf(launcher.ratingImage));
        }
    }

    @Test
    public void softInformationOnlyWhenSet() {
        RelativeLayout content = (RelativeLayout) launch().splashImage.getParent();
        // Two children by default. With soft information set, a third child is a TextView showing
        // exactly that text.
        assertEquals(2, content.getChildCount());
        SdkConfig.get().setSoftInformation("软著登字第0000000号");
        content = (RelativeLayout) launch().splashImage.getParent();
        assertEquals("软著登字第0000000号", ((TextView) content.getChildAt(2)).getText().toString());
    }

    @Test
    public void privacyNoticeOnFirstStartOnly() {
        List<String> agreed = new ArrayList<>();
        SdkOptional.get().setConfig(() -> "privacy policy text");
        SdkOptional.get().setPrivacyCallback(() -> agreed.add("agreed"));
        launch();
        // idle(0) runs the tasks already posted, where the toast and the callback happen.
        idle(0);
        assertEquals("privacy policy text", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("agreed"), agreed);
        ShadowToast.reset();
        // A second launch shows no toast and does not call the callback again, so the launcher
        // remembers that the notice was shown.
        launch();
        idle(0);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("agreed"), agreed);
    }

    @Test
    public void backIsSwallowedAndReturnRelaunches() {
        ActivityController<GgActivity> controller = Robolectric.buildActivity(GgActivity.class).setup();
        GgActivity launcher = controller.get();
        // Back is consumed, returning true, and the launcher stays open.
        assertTrue(launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(launcher.isFinishing());

        // the player leaves during the splash and comes back
        controller.pause().resume();
        // Pausing and resuming during the splash starts a fresh GgActivity and finishes this one.
        Intent relaunch = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GgActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        // the relaunched splash opens the game's activity, the finished one does not
        idle(3);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
