/*
 * Mediation helper that counts one load in AdLoadTracker for its config whenever onIndexChanged
 * fires, whatever the index.
 */
package com.fenrizo.ads.gromore;

public final class DismissCallback extends AdSdk.AdMediationHelper {
    public final AdRequestConfig config;

    public DismissCallback(AdRequestConfig config) {
        this.config = config;
    }

    @Override
    public final void onIndexChanged(int index) {
        AdLoadTracker.recordLoad(config);
    }
}
