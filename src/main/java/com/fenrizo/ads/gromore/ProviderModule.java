package com.fenrizo.ads.gromore;

import ads.init.GroMoreInitializer;
import slot.AdSlotHolder;

/** The banner loader: the state of its slot, with the loaded banner ad (kind 6 state events). */
public final class ProviderModule {
  public final AdSlotHolder loadState = new AdSlotHolder(new GroMoreInitializer(6));

  /** Releases the loaded banner, if any. */
  public void destroy() {
    if (loadState.ad instanceof com.byazt.kwh.c) {
      ((com.byazt.kwh.c) loadState.ad).destroy();
    }
    loadState.ad = null;
  }
}
