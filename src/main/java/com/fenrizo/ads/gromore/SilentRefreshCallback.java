/*
 * Index callback whose only reaction to an index change is recording an AdLoadTracker event.
 */
package com.fenrizo.ads.gromore;

public class SilentRefreshCallback extends AdMediationHelper.IndexCallback {
    @Override
    public final void onIndexChanged(int index) {
        AdLoadTracker.recordEvent();
    }
}
