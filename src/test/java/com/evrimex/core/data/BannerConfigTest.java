/*
 * Checks two behaviours. BannerConfig finds a banner container on an activity from a class name
 * and a field name, and gives it a default size. SingleClickListener drops a second click that
 * comes too soon.
 */
package com.evrimex.core.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.evrimex.core.interf.SingleClickListener;
import com.evrimex.example.AppTestBase;

import app.resource.DensityUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BannerConfigTest extends AppTestBase {

    public static class BannerActivity extends Activity {
        /**
         * A private field that BannerConfig finds from nothing but the name string "bannerBox" and
         * returns as the very same object.
         */
        private FrameLayout bannerBox;

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            bannerBox = new FrameLayout(this);
        }
    }

    @Test
    public void containerByFieldNameAndDefaultSize() {
        BannerActivity activity = Robolectric.buildActivity(BannerActivity.class).setup().get();
        BannerConfig config = new BannerConfig(activity, BannerActivity.class.getName(), "bannerBox");
        assertSame(activity.bannerBox, config.getContainer());
        int width = DensityUtil.getScreenWidth(activity);
        assertEquals(width, config.getWidth());
        // The default height is the width divided by 6.4 and truncated, so a 1080 px-wide screen
        // gives 168 px.
        assertEquals((int) (width / 6.4f), config.getHeight());
        assertEquals(BannerConfig.BannerPosition.BOTTOM, config.getPosition());

        // A width of -1 is stored unchanged, while the height is taken as dp and converted: 50 dp
        // at density 3 gives 150 px.
        config.setBannerSize(-1, 50);
        assertEquals(-1, config.getWidth());
        assertEquals(DensityUtil.dpToPx(activity, 50), config.getHeight());

        // A field name the class lacks gives a null container rather than an exception.
        assertNull(new BannerConfig(activity, BannerActivity.class.getName(), "noSuchField").getContainer());
    }

    @Test
    public void secondClickWithinASecondIsDropped() {
        int[] clicks = {0};
        SingleClickListener listener = new SingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                clicks[0]++;
            }
        };
        // Two clicks at the same instant: the second falls inside the window and never reaches
        // onSingleClick.
        listener.onClick(null);
        listener.onClick(null);
        assertEquals(1, clicks[0]);
    }
}
