/*
 * Reports app activation unless the preferences mark the current activation key as reported.
 * reportActivation builds the key from common request fields, checks saved flags, reuses a saved
 * pending time for the key when one exists, and sends the request through the activation API. The
 * listener, the request builder and the reporter are created fresh on each call, while the API
 * comes from ActivationApiHolder and the scheduler from ServiceLocator. Every failure path reports
 * with status -1 and returns before any network call. The instance fields only alias one manager
 * and one OAID loader under several names.
 */
package com.fenrizo.ads.gromore;

import app.ads.gromore.GromoreAdListener;
import app.util.factory.GenericDispatcher;

import android.content.Context;
import android.content.SharedPreferences;

public final class ActivationTracker {
    /**
     * store, settings and state hold this same instance; RevenueReporter locks on repository while
     * reading its userId.
     */
    public final GroMoreSdkManager repository;
    /** The same manager, as the support classes name it. */
    public final GroMoreSdkManager store;
    public final OaidLoader scheduler;
    /** The manager and the OAID loader under the names other ad code reads them by. */
    public final GroMoreSdkManager settings;
    public final GroMoreSdkManager state;
    public final OaidLoader reporter;

    public ActivationTracker(GroMoreSdkManager repository, OaidLoader scheduler) {
        this.repository = repository;
        this.store = repository;
        this.scheduler = scheduler;
        this.settings = repository;
        this.state = repository;
        this.reporter = scheduler;
    }

    public static void reportActivation(Context context) {
        // One chained context, rooted at a context built with 1, is passed to every builder call
        // so the key and the request come from the same chain.
        ContextUtils.ChainedContext rootContext = new ContextUtils.ChainedContext(1);
        ContextUtils.ChainedContext chainedContext = new ContextUtils.ChainedContext(rootContext);

        ActivationCallback params = new ActivationCallback();
        GroMoreActivationApi api = ActivationApiHolder.api;

        Context appContext = context.getApplicationContext();
        // When getApplicationContext returns null, the failure goes through ActivationApiHolder
        // rather than ActivationReporter.
        if (appContext == null) {
            ActivationApiHolder.reportFailure(params, -1, "context == null");
            return;
        }

        AdConfigLoader config = AdConfigLoader.createFor(appContext, true);

        GromoreAdListener holder = new GromoreAdListener(appContext);
        ActivationRequestBuilder builder = new ActivationRequestBuilder(config);
        GroMorePlaceholder accumulator = new GroMorePlaceholder();
        GenericDispatcher dispatcher = new GenericDispatcher(13);

        // 创建 Reporter
        ActivationReporter reporter = new ActivationReporter(holder, builder, accumulator, dispatcher);

        // 构建激活 key
        ParamBundle commonFields = builder.buildCommonFields(chainedContext);
        String activationKey;
        // A non-null eighth field disables key building, which leads to the failure branch below.
        if (commonFields.eighth != null) {
            activationKey = null;
        } else {
            String fourth = commonFields.fourth;
            String fifth = commonFields.fifth;
            String sixth = commonFields.sixth;
            String third = commonFields.third;
            // Key parts are joined in the order sixth, third, fourth, fifth, not in field order.
            activationKey = ActivationRequestBuilder.joinWithSeparator(sixth, third, fourth, fifth);
        }

        if (activationKey == null) {
            // The request is built with a null timestamp only to get its error text for the
            // failure report.
            ActivationResult failure = builder.buildActivationRequest(chainedContext, null, false);
            ActivationReporter.reportFailure(params, -1, failure.error);
            return;
        }

        // The preferences come from the listener's target; when it is null, nothing is skipped and
        // nothing is persisted.
        PreferenceStore activationPrefs = (PreferenceStore) holder.target;
        boolean alreadyReported;
        if (activationPrefs != null) {
            SharedPreferences prefs = activationPrefs.prefs;

            String savedKey = prefs != null ? prefs.getString("activation_report_key", null) : null;

            // A key counts as reported when it equals the saved key and activation_reported is
            // true, or when its own reported_<key> flag is true; e.g. with saved key A flagged, a
            // new key B still goes through unless reported_B is set.
            if (activationKey.equals(savedKey)) {
                prefs = activationPrefs.prefs;
                alreadyReported = prefs != null && prefs.getBoolean("activation_reported", false);
            } else alreadyReported = false;

            String reportedKey = "reported_".concat(activationKey);
            prefs = activationPrefs.prefs;

            if (!alreadyReported) alreadyReported = prefs != null && prefs.getBoolean(reportedKey, false);
        } else alreadyReported = false;

        // Skipping only marks the tracker; no request is built or sent.
        if (alreadyReported) {
            AdLoadTracker.mark();
            AdCacheStore.AdSupportUtils.firstNonBlank("already_reported", "activation skipped");
            System.currentTimeMillis();
            AdLoadTracker.mark();
            return;
        }

        // -1 means no saved pending time; any value under 1000000000000, such as -1 or a seconds
        // value like 1700000000, is replaced by the current time when the request is built.
        long savedTimestamp = -1L;
        if (activationPrefs != null) {
            SharedPreferences prefs = activationPrefs.prefs;
            // The shared pending time is used only when the saved key matches; a missing or
            // non-positive value falls back to the per-key pending_activation_time_<key> entry.
            if (activationKey.equals(prefs == null ? null : prefs.getString("activation_report_key", null)))
                savedTimestamp = prefs == null ? -1L : prefs.getLong("activation_pending_time", -1L);
            if (savedTimestamp <= 0L) {
                savedTimestamp = prefs == null ? -1L : prefs.getLong("pending_activation_time_".concat(activationKey), -1L);
            }
        }

        // a missing or non-millisecond pending time falls back to the current time
        ActivationResult result = builder.buildActivationRequest(chainedContext,
                savedTimestamp < 1000000000000L ? Long.valueOf(System.currentTimeMillis()) : Long.valueOf(savedTimestamp),
                false);

        String token = result.error;
        if (token != null) {
            ActivationReporter.reportFailure(params, -1, token);
            return;
        }

        long timestamp = result.timestamp;
        // The key and time are stored under both the shared and the per-key entries, and
        // activation_reported is reset to false, so a later call for the same key reuses this
        // pending time.
        if (timestamp > 0 && activationPrefs != null) {
            SharedPreferences prefs = activationPrefs.prefs;
            if (prefs != null) prefs.edit().putString("activation_report_key", activationKey).apply();
            if (prefs != null) prefs.edit().putLong("activation_pending_time", timestamp).apply();
            if (prefs != null) prefs.edit().putBoolean("activation_reported", false).apply();
            if (prefs != null) prefs.edit().putLong("pending_activation_time_".concat(activationKey), timestamp).apply();
        }

        token = result.token;
        String appId = token;
        AdLoadTracker.record(appId);
        AdLoadTracker.mark();
        AdLoadTracker.mark();

        ActivationContext ctx = new ActivationContext(reporter, params, activationKey);

        // The observed activation call is subscribed with two GroMoreResultConsumer instances,
        // built with 0 and 1, that share one ActivationContext.
        ServiceLocator.scheduler.subscribe(
                ServiceLocator.scheduler.observe(api.reportActivation(token, result.api)),
                new GroMoreResultConsumer(0, ctx),
                new GroMoreResultConsumer(1, ctx));
    }
}
