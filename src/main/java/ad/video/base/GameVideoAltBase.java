/*
 * AdBase variant whose show step takes an IGameVideoListener for the outcome.
 */
package ad.video.base;

import com.evrimex.core.interf.listener.IGameVideoListener;

public abstract class GameVideoAltBase extends AdBase {
    public abstract void showGameVideo(IGameVideoListener listener);
}
