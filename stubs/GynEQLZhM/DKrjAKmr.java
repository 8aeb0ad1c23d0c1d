// Stand-in for the Pangle/GroMore ad SDK (not served here): the listener of a splash load.
package GynEQLZhM;

public interface DKrjAKmr extends mediation.NativeAdApi.ErrorListener {
  default void onSplashLoaded(com.adsdk.splash.SplashAd ad) {}
}
