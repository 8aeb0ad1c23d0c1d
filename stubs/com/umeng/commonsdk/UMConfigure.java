// Stand-in for UMeng's common SDK (com.umeng.umsdk:common), an analytics and device-id service that is not
// rebuilt: the served SDK's classes fail the JVM's bytecode check under Robolectric. It keeps the consent,
// the key and channel it is started with, and answers an OAID request from the device's OAID provider;
// this machine has none, so the answer is null unless a test gives one. It sends nothing anywhere.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public final class UMConfigure {
  private static boolean policyGranted;
  private static String appKey;
  private static String channel;
  private static boolean initialized;
  /** The OAID of the device's provider: none on this machine (null); a test may give one. */
  public static volatile String providerOaid;

  private UMConfigure() {}

  public static void submitPolicyGrantResult(Context context, boolean granted) {
    policyGranted = granted;
  }

  public static void preInit(Context context, String key, String channelName) {
    appKey = key;
    channel = channelName;
  }

  /** Starts the SDK; it needs the user's consent and a key. */
  public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
    // deviceType and pushSecret go unused in this stub, unlike UMeng's SDK, which takes deviceType
    // as the phone or box type and pushSecret for its push service.
    if (!policyGranted || key == null || key.isEmpty()) {
      throw new IllegalStateException("UMeng needs the privacy consent and an app key");
    }
    appKey = key;
    channel = channelName;
    initialized = true;
  }

  /** Asks the device's OAID provider on a thread of its own; without one the listener hears null. */
  public static void getOaid(Context context, OnGetOaidListener listener) {
    new Thread(() -> listener.onGetOaid(providerOaid), "UMengOaid").start();
  }
}
