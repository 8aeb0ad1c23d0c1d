// Stand-in for the Pangle/GroMore ad SDK (not served here): the mediation part of a full-screen slot.
package option;

import java.util.Map;

public final class MediationSlotOptions {
  public boolean muted;
  public Map extraObject;
  public String rewardName;
  public int rewardAmount;
  public float shakeViewWidth;
  public float shakeViewHeight;
}
