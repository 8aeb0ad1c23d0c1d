// Stand-in for the Pangle/GroMore ad SDK (not served here): closes the activity that asked for a download permission.
package com.byazt.n;

import android.app.Activity;

public final class s {
  private s() {}

  public static void bm(Activity activity) {
    if (activity != null && !activity.isFinishing()) {
      activity.finish();
    }
  }
}
