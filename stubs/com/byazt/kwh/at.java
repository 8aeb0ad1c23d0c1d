// Stand-in for the Pangle/GroMore ad SDK (not served here): a loaded reward video ad. Closing it after it was shown
// grants its reward: the listener hears the reward before the close.
package com.byazt.kwh;

public final class at extends mediation.PlaceholderAd {
  public final String rewardName;
  public final int rewardAmount;

  public at(String slotId, String rewardName, int rewardAmount) {
    super(slotId);
    this.rewardName = rewardName;
    this.rewardAmount = rewardAmount;
  }

  /** A reward ad closed after it was shown grants its reward first. */
  @Override
  public void close() {
    if (listener != null && isShowing()) listener.onReward(rewardName, rewardAmount);
    super.close();
  }
}
