/*
 * A second AdBase variant with the same ITrackVideoListener show step as TrackVideoBase.
 */
package ad.video.base;

import com.evrimex.core.interf.listener.ITrackVideoListener;

public abstract class TrackVideoListenerBase extends AdBase {
    public abstract void showTrackVideo(ITrackVideoListener listener);
}
