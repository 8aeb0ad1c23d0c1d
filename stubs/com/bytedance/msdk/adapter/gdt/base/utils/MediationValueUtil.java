// Stand-in for the Pangle/GroMore ad SDK and its GDT adapter (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package com.bytedance.msdk.adapter.gdt.base.utils;

public class MediationValueUtil {
  @SuppressWarnings("unchecked")
  public static <T> T objectValue(Object value, Class<T> type, T fallback) { return type.isInstance(value) ? (T) value : fallback; }
  public static Object checkClassType(java.lang.Class a0) { return null; }
}
