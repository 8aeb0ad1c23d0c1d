/*
 * Extends ActivationApiHolder, so it shares that class's api field. It adds a failure notice that
 * records a tracker step and hands the status code on.
 */
package com.fenrizo.ads.gromore;

/** The activation endpoint's client, as the OAID-change report names it. */
public final class ActivationGateway extends ActivationApiHolder {
    /** A repeated activation could not be sent; the callback counts it. */
    public static void notifyFailure(DismissCallback callback, int statusCode, String message) {
        AdLoadTracker.mark();
        AdCacheStore.AdSupportUtils.firstNonBlank(message, "activation report failed");
        // The tracker step is recorded even when the callback is null.
        if (callback != null) {
            callback.onIndexChanged(statusCode);
        }
    }
}
