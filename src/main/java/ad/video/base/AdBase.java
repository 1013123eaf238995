/*
 * Abstract ad unit with a showing flag and two main-looper handlers; subclasses supply onTimeout,
 * prepare and release.
 */
package ad.video.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public abstract class AdBase {

    public boolean showing;

    /**
     * Each message first drops pending messages with the same what, then runs onTimeout on the
     * main thread.
     */
    public final Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            timeoutHandler.removeMessages(msg.what);
            AdBase.this.onTimeout();
        }
    };
    /**
     * Only discards pending messages sharing the handled what; it runs no other work.
     */
    public final Handler cleanupHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            cleanupHandler.removeMessages(msg.what);
        }
    };

    public abstract void onTimeout();

    public abstract void prepare();

    public abstract void release();

    /**
     * Loads the ad after prepare; an SDK that fetches on show needs nothing here.
     */
    public void load() {
    }
}
