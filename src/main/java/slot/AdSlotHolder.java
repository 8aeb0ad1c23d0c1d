/*
 * Holds one ad slot's loader state as untyped fields and relays load events to the state listener
 * given at construction. emit, report and notifyState all do the same thing, and getBannerAd and
 * setBannerAd read and write the ad field.
 */
package slot;

import ads.init.GroMoreInitializer;

/**
 * The state of one ad slot's loader: the caller's listener, the loaded ad, the slot in use and the
 * listener of the load's state events (also named support.AdLoadState and LoaderState).
 */
public class AdSlotHolder {
  public final Object stateListener;
  public Object listener;
  public Object ad;
  /** The loaded reward ad. */
  public Object loadedAd;
  public String slotId;

  public AdSlotHolder(Object stateListener) {
    this.stateListener = stateListener;
  }

  /** Passes a state event (request, success or failure of a load) to the state listener. */
  public void emit(GroMoreInitializer event) {
    // Any other kind of listener, or null, makes the event drop silently.
    if (stateListener instanceof GroMoreInitializer) {
      ((GroMoreInitializer) stateListener).onEvent(event);
    }
  }

  public void report(GroMoreInitializer event) {
    emit(event);
  }

  public void notifyState(GroMoreInitializer event) {
    emit(event);
  }

  public Object getBannerAd() {
    return ad;
  }

  public void setBannerAd(Object bannerAd) {
    this.ad = bannerAd;
  }
}
