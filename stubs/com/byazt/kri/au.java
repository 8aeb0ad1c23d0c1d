// Stand-in for the Pangle/GroMore ad SDK (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package com.byazt.kri;

public class au {
  public static Object qu(java.lang.String a0, java.lang.Throwable a1) { return null; }
}
