/*
 * AdBase variant adding reset and a rewarded show that reports through IGameRewardListener.
 */
package ad.video.base;

import com.evrimex.core.interf.listener.IGameRewardListener;

public abstract class RewardBase extends AdBase {

    public abstract void reset();

    public abstract void showReward(IGameRewardListener listener);

}
