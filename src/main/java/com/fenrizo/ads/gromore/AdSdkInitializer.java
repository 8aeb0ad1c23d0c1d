package com.fenrizo.ads.gromore;

/** {@link GroMoreSupport} under the name the ad gate and SdkAvailability reach it by. */
public final class AdSdkInitializer {
  public static final ActivationTracker configHolder = GroMoreSupport.configHolder;

  private AdSdkInitializer() {}

  /** Touches GroMoreSupport so that its singletons exist. */
  public static void init() {
    GroMoreSupport.init();
  }

  public static boolean isReady() {
    return GroMoreSupport.isReady();
  }
}
