/*
 * Drives Dayz.playADAndUnlockReward through its progress dialog. A goal of two or more shows a
 * dialog that counts watched ads, and each tap on it plays a rewarded ad. Reaching the goal
 * reports an unlock, while a skipped video or the close control reports a failure. A goal below
 * two unlocks with no dialog. Progress between requests is kept in PrefsUtil under the reward's
 * key, AES-encrypted.
 */
package app.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrimex.core.interf.listener.IUnlockRewardListener;
import com.evrimex.core.proxy.ProxyCollection;
import com.evrimex.dev.Dayz;
import com.evrimex.example.AppTestBase;

import ad.video.base.RewardBase;
import ad.video.meta.MetaRewardAd;
import app.prefs.AesDecoder;
import app.prefs.PrefsUtil;
import app.resource.ResourceLookup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class UnlockRewardTest extends AppTestBase {

    /**
     * Every listener callback is appended here, so a test can assert the exact order and number of
     * outcomes.
     */
    final List<String> events = new ArrayList<>();
    final IUnlockRewardListener listener = new IUnlockRewardListener() {
        public void onUnlockReward(String data) { events.add("unlock " + data); }
        public void onUnlockFailed(int code, String message) { events.add("failed " + message); }
    };
    View dialog;

    @Before
    public void openGame() {
        launchGame();
    }

    /**
     * Keeps the dialog the request opened, or null when none is showing, so the helpers below act
     * on that view.
     */
    void request(int count) {
        Dayz.getInstance().playADAndUnlockReward("skin", count, listener);
        dialog = shownDialog();
    }

    /** The layout of the unlock dialog on screen, or null. */
    static View shownDialog() {
        // The first child of the content frame is the dialog's layout. A dismissed dialog counts
        // as none, so assertNull(shownDialog()) proves that the dialog closed.
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing()
                ? ((ViewGroup) latest.findViewById(android.R.id.content)).getChildAt(0) : null;
    }

    /**
     * The tv_pr_per text is the watched count over the goal, for example "0/2" before any ad and
     * "1/2" after one.
     */
    String progressShown() {
        return ((TextView) dialog.findViewById(ResourceLookup.ResourceLookupHolder.instance.findId("tv_pr_per")))
                .getText().toString();
    }

    /** Taps the dialog, which plays the rewarded ad, and lets it play out. */
    void watch() {
        dialog.performClick();
        playOut();
        // Read again after the ad, because reaching the goal dismisses the dialog and leaves this
        // null.
        dialog = shownDialog();
    }

    @Test
    public void goalOfTwoCountsRewardedClosesAndKeepsProgressOnSkip() {
        request(2);
        assertEquals("0/2", progressShown());
        watch();
        assertEquals("1/2", progressShown());
        watch();
        // Watching 2 of 2 unlocks exactly once and leaves no stored progress for the key.
        assertEquals(List.of("unlock skin"), events);
        assertNull(PrefsUtil.prefs.getString("skin", null));

        // Second round with the same goal: one ad is watched, then the next is closed before it
        // rewards.
        request(2);
        watch();
        dialog.performClick();
        idle(1);
        // the player closes the video before it has rewarded
        ((MetaRewardAd) ProxyCollection.getAdImpl(RewardBase.class)).callback.onAdClose();
        assertEquals(List.of("unlock skin", "failed 用户跳过"), events);
        // The stored value is encrypted. Decrypting it gives 1, the one ad watched this round, so
        // a skip keeps progress instead of clearing it.
        assertEquals("1", AesDecoder.aesDecrypt(PrefsUtil.prefs.getString("skin", null)));
    }

    @Test
    public void closeControlFails() {
        request(3);
        // The close control fails the request with the cancel message and dismisses the dialog,
        // with no unlock.
        dialog.findViewById(ResourceLookup.ResourceLookupHolder.instance.findId("iv_pr_close")).performClick();
        assertEquals(List.of("failed 用户取消观看"), events);
        assertNull(shownDialog());
    }

    @Test
    public void goalBelowTwoNeedsNoDialog() {
        // A goal of 0 unlocks at once, with no ad.
        request(0);
        assertEquals(List.of("unlock skin"), events);
        // A goal of 1 opens no dialog and plays a single ad directly. The unlock arrives only
        // after that ad has played out.
        request(1);
        assertNull(dialog);
        playOut();
        assertEquals(List.of("unlock skin", "unlock skin"), events);
    }
}
