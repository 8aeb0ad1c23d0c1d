// Stand-in for the logger of the Pangle/GroMore ad SDK (obfuscated com.byazt classes, not served
// here); it writes to android.util.Log.
package com.byazt.kri;

import android.util.Log;

public final class LogUtils {
  private LogUtils() {}

  public static void log(String tag, String message) {
    Log.d(tag, message);
  }
}
