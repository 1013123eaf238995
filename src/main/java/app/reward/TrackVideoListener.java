/*
 * Implements the track-video callbacks with empty bodies, so ForceTrackScheduler can hand it to
 * AdManager and ignore every outcome.
 */
package app.reward;

import com.evrimex.core.interf.listener.ITrackVideoListener;

public final class TrackVideoListener implements ITrackVideoListener {

    @Override
    public void onTrackVideoShow() {
    }

    @Override
    public void onTrackVideoFail(int errCode, String errMsg) {
    }

    @Override
    public void onTrackVideoClose() {
    }
}
