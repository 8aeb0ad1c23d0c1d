// Stand-in for the Pangle/GroMore ad SDK (not served here): its ad manager, which makes the loaders of an activity.
package mediation;

import android.app.Activity;

public final class AdManager {
  private final MediationSdk sdk;

  AdManager(MediationSdk sdk) {
    this.sdk = sdk;
  }

  public NativeAdApi createAdNative(Activity activity) {
    return new NativeAdApi(sdk, activity);
  }
}
