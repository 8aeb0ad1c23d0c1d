// Stand-in for the Pangle/GroMore ad SDK (not served here): a loaded banner ad.
package com.byazt.kwh;

public final class c extends mediation.PlaceholderAd {
  public c(String slotId) {
    super(slotId);
  }

  public void destroy() {
    getMediationManager().destroy();
  }
}
