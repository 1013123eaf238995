package com.evrimex.dev.implement;

import com.evrimex.core.proxy.ProxyCollection;

import ad.video.base.GameVideoAltBase;
import ad.video.base.GameVideoBase;
import adbase.InitFunc;
import ad.video.base.RewardBase;
import ad.video.base.TrackVideoBase;
import ad.video.base.TrackVideoListenerBase;

import ad.video.meta.MetaGameVideoAd;
import ad.video.meta.MetaGameVideoAltAd;
import ad.video.meta.MetaRewardAd;
import ad.video.meta.MetaTrackVideoAd;
import ad.video.meta.MetaTrackVideoAltAd;
import ad.video.meta.NoopFuncImpl;

/**
 * Registers one Meta implementation per ad base class, keyed by that class. The init function's
 * own hooks are no-ops; the Meta and Umeng start it inherits from InitFunc still runs.
 */
public final class ADImplementCollection extends ProxyCollection {
    public ADImplementCollection() {
        super();
        ProxyCollection.addFuncImpl(InitFunc.class, new NoopFuncImpl());
        ProxyCollection.addAdImpl(RewardBase.class, new MetaRewardAd());
        ProxyCollection.addAdImpl(GameVideoAltBase.class, new MetaGameVideoAltAd());
        ProxyCollection.addAdImpl(TrackVideoBase.class, new MetaTrackVideoAd());
        ProxyCollection.addAdImpl(GameVideoBase.class, new MetaGameVideoAd());
        // The alternate track-video ad goes under TrackVideoListenerBase, separate from the
        // TrackVideoBase entry above.
        ProxyCollection.addAdImpl(TrackVideoListenerBase.class, new MetaTrackVideoAltAd());
    }
}
