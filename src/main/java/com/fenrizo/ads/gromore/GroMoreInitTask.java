package com.fenrizo.ads.gromore;

import app.ads.gromore.GromoreAdListener;

/** The SDK start: where its signals go, and the listener whose target is the SDK manager. */
public final class GroMoreInitTask {
    public final StatsReporter reporter;
    public final GromoreAdListener source;

    public GroMoreInitTask(StatsReporter reporter, GromoreAdListener source) {
        this.reporter = reporter;
        this.source = source;
    }
}
