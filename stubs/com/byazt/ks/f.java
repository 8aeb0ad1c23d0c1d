// Stand-in for the Pangle/GroMore ad SDK (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package com.byazt.ks;

public class f {
  public static Object g(java.lang.String a0, java.lang.String a1) { return null; }
  public static boolean s(java.lang.String a0, java.lang.String a1) { return false; }
  public static Object bm(java.lang.Throwable a0) { return null; }
}
