// Stand-in for a helper of the Pangle/GroMore ad SDK (obfuscated com.byazt classes, not served
// here): dp to pixel conversion, the one member the app's ad helpers call.
package com.byazt.gc;

import android.content.Context;

public final class DensityUtils {
  private DensityUtils() {}

  public static int dpToPx(Context context, float dp) {
    return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
  }
}
