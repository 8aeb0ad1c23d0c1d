package com.fenrizo.ads.gromore;

/** The SDK start: where its signals go, and the listener whose target is the SDK manager. */
public final class GroMoreInitTask {
    public final StatsReporter reporter;
    public final AdRequestHelper.GromoreAdListener source;

    public GroMoreInitTask(StatsReporter reporter, AdRequestHelper.GromoreAdListener source) {
        this.reporter = reporter;
        this.source = source;
    }
}
