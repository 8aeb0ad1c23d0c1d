/*
 * Bundles the reporter, callback and activation key so both result consumers created in
 * ActivationTracker share one set of references.
 */
package com.fenrizo.ads.gromore;

public final class ActivationContext {

    public final ActivationReporter reporter;
    public final ActivationCallback params;
    public final String activationKey;

    public ActivationContext(ActivationReporter reporter, ActivationCallback callback, String key) {
        this.reporter = reporter;
        this.params = callback;
        this.activationKey = key;
    }
}
