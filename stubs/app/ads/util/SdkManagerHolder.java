// Stand-in for the Pangle/GroMore ad SDK (not served here): its starter, as the app's ad loader
// reaches it: qu() tells whether the SDK has started, bm(...) starts it.
package app.ads.util;

import android.content.Context;
import mediation.MediationSdk;

public final class SdkManagerHolder {
  public static final SdkManagerHolder manager = new SdkManagerHolder();

  private SdkManagerHolder() {}

  public boolean qu() {
    return MediationSdk.INSTANCE.isInitialized();
  }

  public void bm(Context context, Object config, MediationSdk.StartCallback callback) {
    MediationSdk.INSTANCE.start(context, config, callback);
  }
}
