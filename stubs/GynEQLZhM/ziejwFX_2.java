// Stand-in for the Pangle/GroMore ad SDK (not served here): the listener of a full-screen video load.
package GynEQLZhM;

public interface ziejwFX_2 extends mediation.NativeAdApi.ErrorListener {
  default void onFullScreenLoaded(com.sdk.ads.FullScreenVideoAd ad) {}
}
