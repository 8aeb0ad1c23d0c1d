// Stand-in for the GDT (Tencent) ad SDK that the GroMore adapter classes wrap (not served here): the
// result of a native ad load.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;
import java.util.List;

public interface NativeADUnifiedListener {
  default void onADLoaded(List<NativeUnifiedADData> ads) {}

  default void onNoAD(AdError error) {}
}
