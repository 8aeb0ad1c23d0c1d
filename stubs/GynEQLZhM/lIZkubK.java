// Stand-in for the Pangle/GroMore ad SDK (not served here): the listener of a banner load.
package GynEQLZhM;

public interface lIZkubK extends mediation.NativeAdApi.ErrorListener {
  default void onBannerLoaded(com.byazt.kwh.c ad) {}
}
