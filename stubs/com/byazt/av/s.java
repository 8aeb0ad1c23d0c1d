// Stand-in for the Pangle/GroMore ad SDK (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package com.byazt.av;

public class s {
  public static com.byazt.av.s instance() { return null; }
  public void setLiveInitExtra(java.util.Map a0) { }
}
