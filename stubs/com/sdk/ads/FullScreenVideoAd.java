// Stand-in for the Pangle/GroMore ad SDK (not served here): a loaded full-screen video ad.
package com.sdk.ads;

public final class FullScreenVideoAd extends mediation.PlaceholderAd {
  public FullScreenVideoAd(String slotId) {
    super(slotId);
  }
}
