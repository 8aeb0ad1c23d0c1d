// Stand-in for the Pangle/GroMore ad SDK and its GDT adapter (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package com.bytedance.sdk.openadsdk.core.activity.base;

public class TTNativePageActivity extends android.app.Activity {
  public static java.lang.ref.WeakReference YqZaKm;
  public Object nh_2;
  public Object g_3;
}
