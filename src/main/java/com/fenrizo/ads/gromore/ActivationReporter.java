/*
 * Keeps the ad listener passed in as contextHolder, and offers a static failure path that marks
 * the load tracker before and after passing the message, with a fallback text, to firstNonBlank.
 */
package com.fenrizo.ads.gromore;

import app.ads.gromore.GromoreAdListener;
import app.util.factory.GenericDispatcher;

public final class ActivationReporter {

    public final GromoreAdListener contextHolder;

    public ActivationReporter(GromoreAdListener gromoreAdListener,
                       ActivationRequestBuilder activationRequestBuilder,
                       GroMorePlaceholder placeholder,
                       GenericDispatcher activationDispatcher) {
        this.contextHolder = gromoreAdListener;
    }

    /**
     * ActivationTracker calls this with status -1 when the activation key or the request cannot be
     * built.
     */
    public static void reportFailure(app.ads.util.AdMediationHelper callback, int statusCode, String message) {
        AdLoadTracker.mark();
        AdCacheStore.AdSupportUtils.firstNonBlank(message, "activation report failed");
        AdLoadTracker.mark();
    }
}
