/*
 * Sample game activity that connects Dayz to its lifecycle. It calls gameInit on create, which
 * reaches InitFunc.initGame and the channel's showFunc. It forwards onResume, onPause and
 * onDestroy after the framework's own callback. Its single button requests a rewarded ad and logs
 * each outcome under the tag Game.
 */
package com.evrimex.example;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;

import com.evrimex.core.interf.listener.IGameRewardListener;
import com.evrimex.dev.Dayz;

/**
 * The game's own activity: starts the game side of the SDK and offers one rewarded ad.
 */
public class GameActivity extends Activity {

    public Button watchAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Dayz.getInstance().gameInit(this);
        watchAd = new Button(this);
        watchAd.setText("Watch an ad");
        // A new listener is made for each click. The logged messages show that close means the
        // reward was earned and skip means it was not.
        watchAd.setOnClickListener(v -> Dayz.getInstance().showAdReward(new IGameRewardListener() {
            @Override
            public void onGameRewardShow() {
                Log.i("Game", "rewarded ad shown");
            }

            @Override
            public void onGameRewardClose() {
                Log.i("Game", "rewarded ad closed: reward granted");
            }

            @Override
            public void onGameSkipClose() {
                Log.i("Game", "rewarded ad skipped");
            }

            @Override
            public void onGameRewardFail(int code, String message) {
                Log.i("Game", "rewarded ad failed " + code + " " + message);
            }
        }));
        setContentView(watchAd);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded after super, so Dayz sees the activity already resumed. AnalyticsAndExitTest
        // shows this reaching Umeng's onResume with this activity.
        Dayz.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Dayz.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Dayz.getInstance().onDestroy();
    }
}
