/*
 * Gates a reward behind a number of watched reward ads, keeping the per-key progress in
 * preferences through AesDecoder and PrefsUtil. requestUnlock stores the key, goal and listener in
 * shared fields, then checkUnlock decides whether to unlock at once, play an ad, or show a
 * progress dialog. Each rewarded ad close runs advanceProgress, which counts one view and either
 * unlocks or reopens the dialog. Because the fields are shared, a second request overwrites the
 * first one's state.
 */
package app.reward;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evrimex.core.data.Constants;
import com.evrimex.core.data.SdkConfig;
import com.evrimex.core.interf.SingleClickListener;
import com.evrimex.core.interf.listener.IGameRewardListener;
import com.evrimex.core.interf.listener.IUnlockRewardListener;
import com.evrimex.core.util.common.ZyLog;

import java.lang.ref.WeakReference;

import app.ads.AdManager;
import app.dialog.CancelClickListener;
import app.dialog.ConfirmClickListener;
import app.dialog.MessageDialog;
import app.prefs.AesDecoder;
import app.prefs.PrefsUtil;
import app.resource.DensityUtil;
import app.resource.ResourceLookup;
import landaLor.StringUtils;

public final class RewardDialog {
    public WeakReference<Activity> activityRef;
    public String rewardKey;
    public int requiredCount;
    public IUnlockRewardListener unlockListener;
    /**
     * Maps ad outcomes onto the unlock listener: a failure passes its message on under ERR_CODE, a
     * skip reports failure, and only a full close counts as a view.
     */
    public final IGameRewardListener gameRewardListener = new IGameRewardListener() {
        @Override
        public void onGameRewardShow() {
        }

        @Override
        public void onGameRewardFail(int errCode, String errMsg) {
            unlockListener.onUnlockFailed(Constants.ERR_CODE, errMsg);
        }

        @Override
        public void onGameRewardClose() {
            advanceProgress();
        }

        @Override
        public void onGameSkipClose() {
            unlockListener.onUnlockFailed(Constants.ERR_CODE, "用户跳过");
        }
    };

    public RewardDialog() {
    }

    /**
     * Progress shown is the decrypted count, or 0 when the key has no stored value, e.g. "2/3" for
     * two of three views.
     */
    public final void showUnlockDialog() {
        String storedVal = PrefsUtil.prefs.getString(rewardKey, null);
        int current = storedVal == null ? 0 : Integer.parseInt(AesDecoder.aesDecrypt(storedVal));
        Context ctx = activityRef.get();
        MessageDialog.Builder builder = new MessageDialog.Builder(ctx);
        builder.message = current + "/" + requiredCount;
        builder.confirmListener = new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                AdManager.Holder.INSTANCE.showGameRewardAd(gameRewardListener);
            }
        };
        builder.cancelListener = new SingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                unlockListener.onUnlockFailed(Constants.ERR_CODE, "用户取消观看");
            }
        };

        final ResourceLookup lookup = ResourceLookup.ResourceLookupHolder.instance;
        final int styleId = lookup.contextRef.get().getResources()
                .getIdentifier("dialog_zy_common_style", "style", lookup.contextRef.get().getPackageName());
        final MessageDialog msgDialog = new MessageDialog(ctx, styleId);

        int layoutId = lookup.contextRef.get().getResources()
                .getIdentifier("dialog_zy_unlock_game_reward", "layout", lookup.contextRef.get().getPackageName());
        View dialogView = LayoutInflater.from(ctx).inflate(layoutId, null);
        int msgViewId = lookup.findId("tv_pr_per");
        TextView tvMessage = dialogView.findViewById(msgViewId);
        if (!StringUtils.isNullOrEmpty(builder.message)) {
            tvMessage.setText(builder.message);
        }

        int closeBtnId = lookup.findId("iv_pr_close");
        // The close icon gets a CancelClickListener and the whole view a ConfirmClickListener,
        // each built from the builder and this dialog.
        dialogView.findViewById(closeBtnId).setOnClickListener(new CancelClickListener(builder, msgDialog));
        dialogView.setOnClickListener(new ConfirmClickListener(builder, msgDialog));

        msgDialog.setContentView(dialogView);
        msgDialog.setCancelable(false);
        msgDialog.setCanceledOnTouchOutside(false);

        Window win = msgDialog.getWindow();
        // Without a window the method returns before show(), and the unlock listener hears nothing
        // for this attempt.
        if (win == null) {
            ZyLog.showError("Can't show dialog, Window get null.");
            return;
        }
        WindowManager.LayoutParams lp = win.getAttributes();
        // Size follows the getGameIsShu flag: true gives 90% by 62% of screen width; false uses
        // screen height, so a height of 1080 gives 972 by 651 pixels (0.9 and 0.9 × 0.67 of it).
        if (SdkConfig.get().getConfig().getGameIsShu()) {
            lp.width = (int) (DensityUtil.getScreenWidth(activityRef.get()) * 0.9d);
            lp.height = (int) (DensityUtil.getScreenWidth(activityRef.get()) * 0.62d);
        } else {
            lp.width = (int) (DensityUtil.getScreenHeight(activityRef.get()) * 0.9d);
            lp.height = (int) (DensityUtil.getScreenHeight(activityRef.get()) * 0.9d * 0.67d);
        }
        win.setAttributes(lp);

        msgDialog.show();
    }

    /**
     * Callable from any thread; the check runs on the activity's UI thread because it may build
     * and show a dialog.
     */
    public final void requestUnlock(String key, int needCount, IUnlockRewardListener listener) {
        this.rewardKey = key;
        this.requiredCount = needCount;
        this.unlockListener = listener;
        activityRef.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                checkUnlock();
            }
        });
    }

    public final void checkUnlock() {
        // A goal of 0 or less unlocks without any ad or stored progress.
        if (requiredCount < 1) {
            unlockListener.onUnlockReward(rewardKey);
            return;
        }
        // A goal of 1 plays the ad straight away; its rewarded close unlocks through advanceProgress.
        if (requiredCount == 1) {
            AdManager.Holder.INSTANCE.showGameRewardAd(gameRewardListener);
            return;
        }
        String saved = PrefsUtil.prefs.getString(rewardKey, null);
        int current = saved != null ? Integer.parseInt(AesDecoder.aesDecrypt(saved)) : 0;
        // Reaching the goal clears the stored count so the next request for this key starts from
        // zero.
        if (current >= requiredCount) {
            PrefsUtil.remove(rewardKey);
            unlockListener.onUnlockReward(rewardKey);
        } else {
            showUnlockDialog();
        }
    }

    /**
     * Runs on each rewarded close. With a goal of 3 and a stored 1, progress becomes 2, is saved,
     * and the dialog reopens as "2/3"; the next close makes 3, removes the key and unlocks. A goal
     * of 1 with nothing stored reaches 1 on the first close.
     */
    public final void advanceProgress() {
        String saved = PrefsUtil.prefs.getString(rewardKey, null);
        int progress = (saved == null ? 0 : Integer.parseInt(AesDecoder.aesDecrypt(saved))) + 1;
        PrefsUtil.put(rewardKey, progress);
        if (progress >= requiredCount) {
            PrefsUtil.remove(rewardKey);
            unlockListener.onUnlockReward(rewardKey);
        } else {
            // The dialog is reopened on the UI thread since this callback's thread is not fixed
            // here.
            activityRef.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showUnlockDialog();
                }
            });
        }
    }

    public static final class RewardDialogHolder {
        public static final RewardDialog instance = new RewardDialog();
    }
}
