package com.fenrizo.ads.gromore;

/**
 * Refreshes the ad switch when a signal arrives (network, OAID, screenshot, screen recording,
 * charging): the back end's answer becomes the SDK manager's ad switch.
 */
public final class AdSwitchController {
    public void onSignal(String signal) {
        AdSwitchRefresh.refresh(signal);
    }
}
