// Stand-in for the Pangle/GroMore ad SDK (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package com.byazt.kri;

public class qu {
  public static Object bm(java.lang.Object a0, android.content.Intent a1, Object a2) { return null; }
}
