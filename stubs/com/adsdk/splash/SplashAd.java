// Stand-in for the Pangle/GroMore ad SDK (not served here): a loaded splash ad.
package com.adsdk.splash;

public final class SplashAd extends mediation.PlaceholderAd {
  public SplashAd(String slotId) {
    super(slotId);
  }
}
