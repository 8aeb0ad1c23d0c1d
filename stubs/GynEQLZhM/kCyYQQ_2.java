// Stand-in for the Pangle/GroMore ad SDK (not served here): the listener of a reward video load.
package GynEQLZhM;

public interface kCyYQQ_2 extends mediation.NativeAdApi.ErrorListener {
  default void onRewardLoaded(com.byazt.kwh.at ad) {}
}
