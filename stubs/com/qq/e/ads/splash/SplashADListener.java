// Stand-in for the GDT (Tencent) ad SDK that the GroMore adapter classes wrap (not served here): the
// events of a splash ad, each ignored unless the listener overrides it.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
  default void onADDismissed() {}

  default void onNoAD(AdError error) {}

  default void onADPresent() {}

  default void onADClicked() {}

  default void onADTick(long millisUntilFinished) {}

  default void onADExposure() {}

  default void onADLoaded(long expireTimestamp) {}
}
