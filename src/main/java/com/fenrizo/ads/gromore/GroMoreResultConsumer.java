/*
 * Serves as a single RxJava Consumer for three callbacks, chosen by kind. For kinds 0 and 1 the
 * payload is an ActivationContext; for any other kind it is a GdtAdListener. A 200 activation
 * response writes the reported-key markers into the listener's PreferenceStore and removes the
 * pending markers; the other outcomes forward a code and a message to
 * ActivationReporter.reportFailure or FeedbackUtils.reportSubmitFailure. The value and the payload
 * are cast without checks, so pairing the wrong kind with them throws ClassCastException.
 */
package com.fenrizo.ads.gromore;

import app.ads.gromore.GromoreAdListener;

import android.content.SharedPreferences;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shared consumer: kind 0 handles an activation report response, kind 1 an activation report error,
 * any other kind a feedback submit error.
 */
public final class GroMoreResultConsumer implements Consumer {
    /**
     * Set once at construction; it decides which cast and which branch accept uses.
     */
    public final int kind;
    public final Object payload;

    public GroMoreResultConsumer(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0: {
                GroMoreActivationApi.ActivationResponse response = (GroMoreActivationApi.ActivationResponse) value;
                ActivationContext context = (ActivationContext) payload;
                AdLoadTracker.recordEvent();
                SilentRefreshCallback callback = context.params;
                // A null response is reported through context.params with the fixed code -1.
                if (response == null) {
                    ActivationReporter.reportFailure(callback, -1, "activation response is null");
                    return;
                }
                // Only exactly 200 counts as success; for example, 201 falls through to the
                // failure report with code 201.
                if (response.code == 200) {
                    GromoreAdListener listener = context.reporter.contextHolder;
                    String activationKey = context.activationKey;
                    // A null dataStore skips every preference write, and this branch still returns
                    // as a success.
                    PreferenceStore store = (PreferenceStore) listener.dataStore;
                    if (store != null) {
                        SharedPreferences preferences = store.prefs;
                        if (preferences != null) {
                            // Each write is applied on its own with apply(), in the order report
                            // key, global flag, per-key flag.
                            preferences.edit().putString("activation_report_key", activationKey).apply();
                        }
                        if (preferences != null) {
                            preferences.edit().putBoolean("activation_reported", true).apply();
                        }
                        // For the key "abc" this writes "reported_abc"; a null activationKey makes
                        // concat throw NullPointerException.
                        String reportedKey = "reported_".concat(activationKey);
                        if (preferences != null) {
                            preferences.edit().putBoolean(reportedKey, true).apply();
                        }
                    }
                    // Clear the pending activation markers once the report went through.
                    PreferenceStore pendingStore = (PreferenceStore) listener.dataStore;
                    if (pendingStore != null) {
                        SharedPreferences preferences = pendingStore.prefs;
                        // The check compares against the key stored above, so the shared pending
                        // time is removed only when that stored key still equals this one; with
                        // null preferences the check is false.
                        if (activationKey.equals(preferences != null
                                ? preferences.getString("activation_report_key", null) : null)
                                && preferences != null) {
                            preferences.edit().remove("activation_pending_time").apply();
                        }
                        // The per-key pending marker is removed whatever the outcome of the
                        // shared-key check above.
                        String pendingKey = "pending_activation_time_".concat(activationKey);
                        if (preferences != null) {
                            preferences.edit().remove(pendingKey).apply();
                        }
                    }
                    GroMoreActivationApi.BatchResult data = response.data;
                    String backendMessage = data != null
                            ? AdCacheStore.AdSupportUtils.firstNonBlank(data.message, response.message)
                            : response.message;
                    AdCacheStore.AdSupportUtils.firstNonBlank(backendMessage, "activation report success");
                    System.currentTimeMillis();
                    AdLoadTracker.recordEvent();
                    return;
                }
                // The backend code is forwarded unchanged, with the response message or
                // "activation report failed" given to firstNonBlank as the message.
                ActivationReporter.reportFailure(callback, response.code,
                        AdCacheStore.AdSupportUtils.firstNonBlank(response.message, "activation report failed"));
                return;
            }
            // A transport error always reports code -1; a null Throwable gets the fixed message,
            // while a Throwable with a null message passes that null on.
            case 1: {
                Throwable error = (Throwable) value;
                ActivationContext context = (ActivationContext) payload;
                String message = error != null ? error.getMessage() : "activation report failed";
                ActivationReporter.reportFailure(context.params, -1, message);
                return;
            }
            default: {
                Throwable error = (Throwable) value;
                // Only ScreenHandlers.HttpStatusException carries a status code; any other error,
                // including null, gives -1.
                int code = error instanceof ScreenHandlers.HttpStatusException
                        ? ((ScreenHandlers.HttpStatusException) error).code
                        : -1;
                // Non-positive codes are normalized, so a status of 0 is reported as -1.
                if (code <= 0) {
                    code = -1;
                }
                String message = error != null
                        ? AdCacheStore.AdSupportUtils.firstNonBlank(error.getMessage(), "feedback submit failed")
                        : "feedback submit failed";
                // For this kind the payload must be a GdtAdListener, or the cast throws.
                FeedbackUtils.reportSubmitFailure((ad.mediation.task.GdtAdListener) payload, code, message);
            }
        }
    }
}
