// Stand-in for the Pangle/GroMore ad SDK (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package com.byazt.vqi;

public class s {
  public static com.bykv.vk.openvk.api.proto.ValueSet bm(android.util.SparseArray a0) { return null; }
}
