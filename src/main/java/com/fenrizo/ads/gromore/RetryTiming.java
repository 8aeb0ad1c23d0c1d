/*
 * Holds maximum and minimum retry delays in milliseconds; the constructor takes the maximum first.
 */
package com.fenrizo.ads.gromore;

public final class RetryTiming {

    public final long maxDelayMillis;

    public final long minDelayMillis;

    public RetryTiming(long mx, long mn) {
        this.maxDelayMillis = mx;
        this.minDelayMillis = mn;
    }
}
