package com.fenrizo.ads.gromore;

/** Where the ad-switch trackers send their signals: the switch controller. */
public final class SwitchSignalListener {
    public final AdSwitchController controller;

    public SwitchSignalListener(AdSwitchController controller) {
        this.controller = controller;
    }
}
