package adbase;

import android.app.Application;

import com.evrimex.core.data.SdkConfig;
import com.evrimex.core.data.UMengSDK;
import com.evrimex.core.util.common.ZyLog;
import com.evrimex.dev.config.MetaConfig;
import com.meta.android.mpg.cm.MetaAdApi;

import ad.video.base.AdCallbacks;
import app.ads.AdManager;
import app.ads.InitCallback;

/**
 * The channel's init function. Dayz calls initApplication from appInit and initGame from
 * gameInit; the game-side init itself is the subclass's showFunc.
 */
public abstract class InitFunc extends AdCallbacks {

    public abstract void showFunc(InitCallback initCallback);

    /**
     * Initialises Meta with the game's app key; the ads report "meta initialize failed" until this
     * has succeeded. Umeng reads its channel here too.
     */
    public void initApplication(Application application) {
        String appKey = ((MetaConfig) SdkConfig.get().getConfig()).getAppKey();
        AdManager.Holder.INSTANCE.initialized = MetaAdApi.get().init(application, appKey);
        if (!AdManager.Holder.INSTANCE.initialized) {
            ZyLog.showError("InitFunc#initApplication meta initialize failed, appKey:" + appKey);
        }
        UMengSDK.sdk().preInit(application);
    }

    public void initGame() {
        showFunc(new InitCallback());
    }
}
