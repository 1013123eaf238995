/*
 * InitFunc whose timeout, prepare and showFunc hooks all do nothing, so the given InitCallback is
 * never called.
 */
package ad.video.meta;

import adbase.InitFunc;
import app.ads.InitCallback;

public final class NoopFuncImpl extends InitFunc {

    @Override
    public final void onTimeout() {
    }

    @Override
    public final void prepare() {
    }

    @Override
    public final void showFunc(InitCallback initCallback) {
    }
}
