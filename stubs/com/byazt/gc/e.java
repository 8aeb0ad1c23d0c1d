// Stand-in for the Pangle/GroMore ad SDK (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package com.byazt.gc;

public class e {
  public static Object np(java.lang.Object a0) { return null; }
  public static boolean j(java.lang.Object a0) { return false; }
}
