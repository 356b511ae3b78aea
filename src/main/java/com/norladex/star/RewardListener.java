package com.norladex.star;

/**
 * Called once when a video ad has run to its end.
 */
public interface RewardListener {
	void onReward();
}
