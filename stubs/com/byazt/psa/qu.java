// Stand-in for the Pangle/GroMore ad SDK (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package com.byazt.psa;

public class qu {
  public static java.util.function.Function covertToFunction(java.lang.Object a0) { return null; }
}
