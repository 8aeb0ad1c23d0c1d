// Stand-in for the GDT (Tencent) ad SDK that the GroMore adapter classes wrap (not served here): the
// video events of a native ad, each ignored unless the listener overrides it.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADMediaListener {
  default void onVideoInit() {}

  default void onVideoLoading() {}

  default void onVideoReady() {}

  default void onVideoLoaded(int duration) {}

  default void onVideoStart() {}

  default void onVideoPause() {}

  default void onVideoResume() {}

  default void onVideoCompleted() {}

  default void onVideoError(AdError error) {}

  default void onVideoStop() {}

  default void onVideoClicked() {}
}
