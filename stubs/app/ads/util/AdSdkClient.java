// Stand-in for the Pangle/GroMore ad SDK (not served here): the holder of its ad manager, as the
// splash manager reaches it.
package app.ads.util;

import mediation.AdManager;
import mediation.MediationSdk;

public final class AdSdkClient {
  public static final AdSdkClient INSTANCE = new AdSdkClient();

  private AdSdkClient() {}

  public AdManager sdk() {
    return MediationSdk.INSTANCE.getAdManager();
  }
}
