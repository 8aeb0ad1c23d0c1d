// Stand-in for the GDT (Tencent) ad SDK that the GroMore adapter classes wrap (not served here): the
// events of a banner ad, each ignored unless the listener overrides it.
package com.qq.e.ads.banner2;

import com.qq.e.comm.util.AdError;

public interface UnifiedBannerADListener {
  default void onNoAD(AdError error) {}

  default void onADReceive() {}

  default void onADExposure() {}

  default void onADClosed() {}

  default void onADClicked() {}

  default void onADLeftApplication() {}
}
