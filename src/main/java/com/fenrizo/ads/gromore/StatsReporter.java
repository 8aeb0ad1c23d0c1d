package com.fenrizo.ads.gromore;

/** Passes the app's own signals (such as a changed OAID) to the ad switch. */
public final class StatsReporter {
    public static final StatsReporter instance = new StatsReporter(new AdSwitchController());

    public final AdSwitchController controller;

    public StatsReporter(AdSwitchController controller) {
        this.controller = controller;
    }

    public void record(String signal) {
        controller.onSignal(signal);
    }

    /** The same signal, under the name the screenshot tracker uses. */
    public void report(String signal) {
        record(signal);
    }
}
