package com.fenrizo.ads.gromore;

public final class RetryTiming {

    public final long maxDelayMillis;

    public final long minDelayMillis;

    /** The delay added per attempt: the minimum delay. */
    public final long stepMillis;

    /**
     * Takes the maximum delay first, then the minimum; callers must match.
     */
    public RetryTiming(long mx, long mn) {
        this.maxDelayMillis = mx;
        this.minDelayMillis = mn;
        this.stepMillis = mn;
    }
}
