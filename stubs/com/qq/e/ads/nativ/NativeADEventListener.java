// Stand-in for the GDT (Tencent) ad SDK that the GroMore adapter classes wrap (not served here): the
// events of a native ad, each ignored unless the listener overrides it.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
  default void onADExposed() {}

  default void onADClicked() {}

  default void onADError(AdError error) {}

  default void onADStatusChanged() {}
}
