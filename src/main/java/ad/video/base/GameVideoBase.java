/*
 * AdBase variant adding reset and a show step that reports through IGameVideoListener.
 */
package ad.video.base;

import com.evrimex.core.interf.listener.IGameVideoListener;

public abstract class GameVideoBase extends AdBase {
    public abstract void reset();

    public abstract void showGameVideo(IGameVideoListener listener);
}
