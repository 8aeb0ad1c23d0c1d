// Stand-in for the GDT (Tencent) ad SDK that the GroMore adapter classes wrap (not served here): the
// events of an interstitial ad, each ignored unless the listener overrides it.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.util.AdError;

public interface UnifiedInterstitialADListener {
  default void onADReceive() {}

  default void onVideoCached() {}

  default void onNoAD(AdError error) {}

  default void onADOpened() {}

  default void onADExposure() {}

  default void onADClicked() {}

  default void onADLeftApplication() {}

  default void onADClosed() {}

  default void onRenderSuccess() {}

  default void onRenderFail() {}
}
