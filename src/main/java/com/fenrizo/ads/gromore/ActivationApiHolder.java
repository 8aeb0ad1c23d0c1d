/*
 * Holds the single activation client, which the shared service factory builds from
 * GroMoreActivationApi when the class loads. Failure reports are passed to ActivationReporter
 * unchanged.
 */
package com.fenrizo.ads.gromore;

/** The activation endpoint's client, and the failure report of an activation. */
public class ActivationApiHolder {
    public static final GroMoreActivationApi api = HttpClients.ServiceFactory.create(GroMoreActivationApi.class);

    public static void reportFailure(ActivationCallback callback, int statusCode, String message) {
        ActivationReporter.reportFailure(callback, statusCode, message);
    }
}
