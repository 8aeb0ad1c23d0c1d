// Stand-in for the Pangle/GroMore ad SDK (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package com.byazt.psa;

public class bm {
  public android.util.SparseArray get() { return null; }
  public Object applyFunction(int a0, com.bykv.vk.openvk.api.proto.ValueSet a1, java.lang.Class a2) { return null; }
}
