// Stand-in for the Pangle/GroMore ad SDK (not served here): the mediation part of a reward slot.
package com.fenrizo.ads.gromore;

import java.util.Map;

final class MediationTypes {
  private MediationTypes() {}

  public static final class MediationSlot {
    public boolean mutedVideo;
    public Map extras;
    public String rewardName;
    public int rewardAmount;
    public float widthDp;
    public float heightDp;
  }
}
