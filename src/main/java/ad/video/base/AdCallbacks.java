/*
 * Declares abstract onTimeout and prepare hooks and holds no state.
 */
package ad.video.base;

public abstract class AdCallbacks {
    public abstract void onTimeout();

    public abstract void prepare();
}
