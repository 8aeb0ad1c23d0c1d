// Stand-in for the Pangle/GroMore ad SDK and its GDT adapter (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package com.bytedance.msdk.adapter.gdt.base.proto;

public class AdnAdapterValueSetBuilder {
  public static android.util.SparseArray converToSparseArray(com.bykv.vk.openvk.api.proto.ValueSet a0) { return null; }
}
