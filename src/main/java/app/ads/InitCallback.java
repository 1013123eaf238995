/*
 * SDK initialization listener: success does nothing, and failure only logs the code and message as
 * an error.
 */
package app.ads;

import com.evrimex.core.interf.normal.IInitListener;
import com.evrimex.core.util.common.ZyLog;

/**
 * InitCallback 提供SDK各个初始化回调
 */
public final class InitCallback implements IInitListener {

    @Override
    public final void onInitSuccess() {

    }

    @Override
    public final void onInitFailed(int code, String message) {
        ZyLog.showError("ZyActivity#onInitFailed ..."+"code:"+code+";msg:"+message);
    }
}
