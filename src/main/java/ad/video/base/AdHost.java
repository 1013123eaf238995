/*
 * Extends AdBase with abstract init, init-complete, banner start and reshow hooks.
 */
package ad.video.base;

public abstract class AdHost extends AdBase {
    public abstract void init();

    public abstract void onInitComplete();

    public abstract void startBanner();

    public abstract void reshow();
}
