// Stand-in for the GDT (Tencent) ad SDK that the GroMore adapter classes wrap (not served here): the
// events of a reward video ad, each ignored unless the listener overrides it.
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;
import java.util.Map;

public interface RewardVideoADListener {
  default void onADLoad() {}

  default void onVideoCached() {}

  default void onADShow() {}

  default void onADExpose() {}

  default void onReward(Map<String, Object> info) {}

  default void onADClick() {}

  default void onVideoComplete() {}

  default void onADClose() {}

  default void onError(AdError error) {}
}
