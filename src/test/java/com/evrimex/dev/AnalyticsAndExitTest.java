/*
 * Checks that Umeng reports and lifecycle calls through Dayz and UMengSDK reach Umeng only while a
 * key and a channel are set. The calls are read back from Robolectric's log under the tag Umeng.
 * Also checks that userExit cancels when no account function is registered.
 */
package com.evrimex.dev;

import static org.junit.Assert.assertEquals;

import com.evrimex.core.data.SdkConfig;
import com.evrimex.core.data.UMengSDK;
import com.evrimex.core.interf.normal.IExitListener;
import com.evrimex.example.AppTestBase;
import com.evrimex.example.GameActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AnalyticsAndExitTest extends AppTestBase {

    final Dayz dayz = Dayz.getInstance();

    static List<String> umengCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Umeng")) {
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void reportsReachUmengOnlyWithKeyAndChannel() {
        // Before any activity opens, the application's start has already switched Umeng logging
        // off and run preInit with the key and the channel.
        assertEquals(List.of("setLogEnabled false", "preInit example-umeng-key example"), umengCalls());
        GameActivity game = launchGame();
        ShadowLog.clear();
        dayz.uMengReport("level_up", Map.of("level", 3));
        // A null map is reported as a plain event, not an event object.
        dayz.uMengReport("level_up", null);
        dayz.onPause();
        dayz.onResume();
        UMengSDK.sdk().uploadException("save", new IllegalStateException("disk full"));
        UMengSDK.sdk().killApplication(game);
        assertEquals(List.of("onEventObject level_up {level=3}", "onEvent level_up", "onPause " + game,
                "onResume " + game, "generateCustomLog save java.lang.IllegalStateException: disk full",
                "onKillProcess"), umengCalls());

        ShadowLog.clear();
        // With KeyConfig's Umeng key in place, no later report or lifecycle call reaches Umeng.
        SdkConfig.get().createConfig(new AdsTest.KeyConfig("example-meta-key", ""));
        dayz.uMengReport("level_up", null);
        dayz.onResume();
        assertEquals(List.of(), umengCalls());
    }

    @Test
    public void exitWithoutAccountFunctionCancels() {
        launchGame();
        List<String> events = new ArrayList<>();
        // With no AccountFunc registered, userExit reports cancel and never success.
        dayz.userExit(new IExitListener() {
            public void onExitSuccess() { events.add("exit"); }
            public void onExitCancel() { events.add("cancel"); }
        });
        assertEquals(List.of("cancel"), events);
    }
}
