// Stand-in for the Pangle/GroMore ad SDK (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package com.byazt.mp;

public class ra {
  public static boolean s(java.lang.Object a0) { return false; }
}
