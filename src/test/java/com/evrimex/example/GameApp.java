/*
 * Application that gives SdkConfig its MetaConfig before calling Dayz.appInit. That order is
 * needed because InitFunc.initApplication reads the app key from SdkConfig.
 */
package com.evrimex.example;

import android.app.Application;

import com.evrimex.core.data.SdkConfig;
import com.evrimex.dev.Dayz;
import com.evrimex.dev.config.MetaConfig;

/**
 * The game's part: hands its config to the SDK, then starts it.
 */
public class GameApp extends Application {

    /**
     * Public so that tests can put it back after they swap configs.
     */
    public static final MetaConfig CONFIG = new MetaConfig() {
        @Override
        public String getAppKey() {
            return "example-meta-key";
        }

        @Override
        public boolean getGameIsShu() {
            return true;
        }

        @Override
        public String getUMengKey() {
            return "example-umeng-key";
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        SdkConfig.get().createConfig(CONFIG);
        Dayz.getInstance().appInit(this);
    }
}
