/*
 * Tests SFclasses.init unpacking the levels.zip asset next to the files directory, and
 * BaseHelper.getClass once the launcher has run.
 */
package com.solneza.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.evrimex.example.AppTestBase;
import com.evrimex.example.GameActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class BootHelpersTest extends AppTestBase {

    @Test
    public void assetIsUnpackedOncePerSizeAndAgainAfterAFailure() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File unpacked = new File(context.getFilesDir().getParent(), "levels/one.txt");
        File second = new File(context.getFilesDir().getParent(), "levels/two.txt");
        // a folder where the second file goes stops the first unpacking after one file
        second.mkdirs();
        // The blocked second path stops this first unpack after one.txt.
        SFclasses.init(context, "levels.zip", 0);
        assertEquals("level one\n", Files.readString(unpacked.toPath()));
        second.delete();
        // With the blocker gone, the same call unpacks again, so a failed unpack is not recorded
        // as done.
        SFclasses.init(context, "levels.zip", 0);
        assertEquals("level two\n", Files.readString(second.toPath()));

        unpacked.delete();
        // With the same arguments after a full unpack, init skips the work, so the deleted file
        // stays missing.
        SFclasses.init(context, "levels.zip", 0);
        assertFalse(unpacked.exists());
    }

    @Test
    public void classesLoadThroughTheLauncher() {
        // Launching runs startSdk, which calls BaseHelper.initHelper. After that, getClass loads a
        // class by name and returns null for an unknown one.
        Robolectric.buildActivity(GgActivity.class).setup();
        assertSame(GameActivity.class, BaseHelper.getClass("com.evrimex.example.GameActivity"));
        assertNull(BaseHelper.getClass("com.evrimex.example.NoSuchActivity"));
    }
}
