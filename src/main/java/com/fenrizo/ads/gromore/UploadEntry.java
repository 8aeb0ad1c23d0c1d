/*
 * Bundles a queued upload item, its ad request data and the RevenueUploadScheduler passed with
 * them.
 */
package com.fenrizo.ads.gromore;

public final class UploadEntry {
    public final TextHolder item;
    public final AdRequestInfo adData;
    public final RevenueUploadScheduler listener;

    public UploadEntry(RevenueUploadScheduler listener, TextHolder item, AdRequestInfo adData) {
        this.listener = listener;
        this.item = item;
        this.adData = adData;
    }
}
