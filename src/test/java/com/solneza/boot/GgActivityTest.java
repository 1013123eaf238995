package com.solneza.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evrimex.example.AppTestBase;
import com.evrimex.example.GameActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GgActivityTest extends AppTestBase {

    @Test
    public void splashThenGameActivity() {
        GgActivity launcher = Robolectric.buildActivity(GgActivity.class).setup().get();
        assertNotNull(launcher.splashImage.getDrawable());
        assertNotNull(launcher.ratingImage.getDrawable());
        idle(2);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        idle(1);
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }
}
