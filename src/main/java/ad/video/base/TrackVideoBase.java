/*
 * AdBase variant whose show step reports through an ITrackVideoListener.
 */
package ad.video.base;

import com.evrimex.core.interf.listener.ITrackVideoListener;

public abstract class TrackVideoBase extends AdBase {
    public abstract void showTrackVideo(ITrackVideoListener listener);
}
