// Stand-in for the Pangle/GroMore ad SDK (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package com.byazt.fgj;

public class wk {
  public static Object bm(android.content.Context a0) { return null; }
}
