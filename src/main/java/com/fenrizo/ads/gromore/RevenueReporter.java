/*
 * Builds a realtime ad revenue upload from the shown ad's eCPM info and hands it to a retry
 * scheduler. uploadRevenue checks the upload URL, request id, code id, eCPM and app id in that
 * order, turns the first failed check into an invalid event with a reason code, and otherwise
 * gathers device ids, ad metadata and filtered custom data into a RevenueRequest. Either kind of
 * event is then enqueued on a new RevenueUploadScheduler. Each scheduler shares the class-wide
 * lock, retry scheduler, httpClient and pending store, and uses retry delays from 30 to 300
 * seconds.
 */
package com.fenrizo.ads.gromore;

import url.ActivationUrlBuilder;

import app.ads.gromore.GromoreAdListener;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class RevenueReporter {

    public static final GroMoreCollectorApi collectorApi = ServiceLocator.registry.get(GroMoreCollectorApi.class);
    /**
     * Passed as the lock to every scheduler this class creates.
     */
    public static final ConnectionRegistry.FailedRouteDatabase memoryLock = new ConnectionRegistry.FailedRouteDatabase(2);
    public static final EmptyHolder retryScheduler = new EmptyHolder();
    public static final GromoreAdListener httpClient = new GromoreAdListener(18);
    /**
     * Used as the pending store when no files dir is available.
     */
    public static final ConnectionRegistry.FailedRouteDatabase memoryStore = new ConnectionRegistry.FailedRouteDatabase(1);
    /**
     * Created on the first call that has a files dir and reused afterwards, so that first caller's
     * files dir fixes the file location.
     */
    public static FileAdCache pendingCache;

    /**
     * A null config returns before any tracking; a null showHolder or missing eCPM info calls
     * trackOnce a second time and returns without enqueuing.
     */
    public static void uploadRevenue(ShowHolder showHolder, String sdkName, Context context, AdRequestConfig config, String adType) {
        if (config == null) {
            return;
        }
        AdLoadTracker.trackOnce(config);
        EcpmInfo ecpmInfo = showHolder == null ? null : showHolder.getShowEcpm();
        if (ecpmInfo == null) {
            AdLoadTracker.trackOnce(config);
            return;
        }
        AdConfigLoader adConfigLoader = AdConfigLoader.create(context, config, true);
        RequestContext requestContext = new RequestContext(adConfigLoader);
        String uploadUrl = new ActivationUrlBuilder(adConfigLoader).buildUrl(null, "/api/v1/android/ad/realtime/revenue");
        String trimmedUrl = AdCacheStore.AdSupportUtils.trimToNull(uploadUrl);
        RevenueEvent revenueEvent;
        if (trimmedUrl != null && (trimmedUrl.startsWith("https://") || trimmedUrl.startsWith("http://"))) {
            // trimmedSdkName holds the trimmed request id from the eCPM info, and it is the
            // request id checked and sent below.
            String trimmedSdkName = AdCacheStore.AdSupportUtils.trimToNull(ecpmInfo.getRequestId());
            String slotId = ecpmInfo.getSlotId();
            // The code id prefers the sdkName argument and falls back to the eCPM slot id when the
            // argument trims to null.
            String trimmedSlotId = AdCacheStore.AdSupportUtils.trimToNull(sdkName);
            if (trimmedSlotId == null) {
                trimmedSlotId = AdCacheStore.AdSupportUtils.trimToNull(slotId);
            }
            BigDecimal ecpmValue = null;
            String trimmedEcpm = AdCacheStore.AdSupportUtils.trimToNull(ecpmInfo.getEcpm());
            if (trimmedEcpm != null) {
                // A value BigDecimal cannot parse, such as "n/a", leaves ecpmValue null and yields
                // invalid_ecpm.
                try {
                    ecpmValue = new BigDecimal(trimmedEcpm);
                } catch (NumberFormatException ignored) {
                    ecpmValue = null;
                }
            }
            // The checks run in a fixed order, so a record missing both its request id and its
            // eCPM reports only missing_request_id.
            if (trimmedSdkName == null) {
                revenueEvent = RevenueEvent.invalid("missing_request_id");
            } else if (trimmedSlotId == null) {
                revenueEvent = RevenueEvent.invalid("missing_code_id");
            } else if (ecpmValue == null) {
                revenueEvent = RevenueEvent.invalid("invalid_ecpm");
            } else {
                String appId = adConfigLoader.appId;
                if (appId == null) {
                    revenueEvent = RevenueEvent.invalid("missing_app_id");
                } else {
                    String imeiValue = null;
                    ActivationTracker configHolder = AdSdkInitializer.configHolder;
                    // Reads from the shared manager are made while holding its monitor.
                    synchronized (configHolder.repository) {
                        imeiValue = CommonUtils.decodeFirstValid(null, null, configHolder.repository.userId);
                    }
                    // The OAID and Android id are read only when realtime is enabled in the
                    // config.
                    String oaid = adConfigLoader.realtimeEnabled ? requestContext.getOaid() : null;
                    String readDeviceId = AdCacheStore.AdSupportUtils.trimToNull(imeiValue);
                    // deviceId prefers the decoded user value and falls back to the OAID; idfa
                    // below likewise falls back to the Android id.
                    String deviceId = readDeviceId != null ? readDeviceId : AdCacheStore.AdSupportUtils.trimToNull(oaid);
                    String imei = adConfigLoader.realtimeEnabled ? requestContext.getAndroidId() : null;
                    String encryptedSlotId = null;
                    synchronized (configHolder.repository) {
                        encryptedSlotId = CommonUtils.decodeFirstValid(null, null);
                    }
                    String readIdfa = AdCacheStore.AdSupportUtils.trimToNull(encryptedSlotId);
                    String idfa = readIdfa != null ? readIdfa : AdCacheStore.AdSupportUtils.trimToNull(imei);
                    String mediaUserId = null;
                    synchronized (configHolder.repository) {
                        mediaUserId = CommonUtils.decodeFirstValid(null, null);
                    }
                    String aid = AdCacheStore.AdSupportUtils.trimToNull(ecpmInfo.getSlotId());
                    String countryCode = AdCacheStore.AdSupportUtils.trimToNull(ecpmInfo.getSubChannel());
                    String slotIdLabel = adConfigLoader.packageName;
                    String trimmedAppId = adConfigLoader.versionName;
                    String trimmedPackageName = AdCacheStore.AdSupportUtils.trimToNull(ecpmInfo.getSdkName());
                    String trimmedCountryCode = AdCacheStore.AdSupportUtils.trimToNull(ecpmInfo.getCustomSdkName());
                    String trimmedAppVersion = AdCacheStore.AdSupportUtils.trimToNull(ecpmInfo.getRitType());
                    String movieId = AdCacheStore.AdSupportUtils.trimToNull(ecpmInfo.getSegmentId());
                    String provider = AdCacheStore.AdSupportUtils.trimToNull(ecpmInfo.getAbTestId());
                    String trimmedProvider = AdCacheStore.AdSupportUtils.trimToNull(ecpmInfo.getScenarioId());
                    String chapterId = AdCacheStore.AdSupportUtils.trimToNull(ecpmInfo.getLevelTag());
                    Integer requestBiddingType = ecpmInfo.getReqBiddingType();
                    Map<String, String> sourceCustomData = ecpmInfo.getCustomData();
                    LinkedHashMap<String, String> customData = null;
                    // Custom data is copied in order, dropping entries whose key or value trims to
                    // null; if nothing is left, null is sent instead of an empty map.
                    if (sourceCustomData != null && !sourceCustomData.isEmpty()) {
                        customData = new LinkedHashMap<>();
                        for (Map.Entry<String, String> entry : sourceCustomData.entrySet()) {
                            String key = AdCacheStore.AdSupportUtils.trimToNull(entry.getKey());
                            String value = AdCacheStore.AdSupportUtils.trimToNull(entry.getValue());
                            if (key != null && value != null) {
                                customData.put(key, value);
                            }
                        }
                        if (customData.isEmpty()) {
                            customData = null;
                        }
                    }
                    long reportTimestamp = System.currentTimeMillis();
                    GroMoreCollectorApi.RevenueRequest revenueData = new GroMoreCollectorApi.RevenueRequest(
                            appId,
                            trimmedSdkName,
                            trimmedSlotId,
                            aid,
                            countryCode,
                            ecpmValue,
                            slotIdLabel,
                            trimmedAppId,
                            deviceId,
                            idfa,
                            imei,
                            mediaUserId,
                            trimmedPackageName,
                            trimmedCountryCode,
                            trimmedAppVersion,
                            movieId,
                            provider,
                            trimmedProvider,
                            chapterId,
                            requestBiddingType,
                            customData,
                            reportTimestamp

                    );
                    // The event carries the untrimmed uploadUrl rather than trimmedUrl.
                    revenueEvent = new RevenueEvent(uploadUrl, trimmedSdkName, trimmedSlotId, adType, revenueData, null);
                }
            }
        } else {
            revenueEvent = RevenueEvent.invalid("invalid_upload_url");
        }

        ConnectionRegistry.FailedRouteDatabase lock = memoryLock;
        UploadQueue store;
        // pending uploads are kept in a file when a files dir is available, otherwise in memory
        synchronized (RevenueReporter.class) {
            Context appContext = context == null ? null : context.getApplicationContext();
            File filesDir = appContext == null ? null : appContext.getFilesDir();
            if (filesDir == null) {
                store = memoryStore;
            } else {
                if (pendingCache == null) {
                    pendingCache = new FileAdCache(new File(filesDir, "gromore_revenue_pending.json"));
                }
                store = pendingCache;
            }
        }
        // Both bounds are fixed at 30000 ms and 300000 ms; the max calls keep the minimum
        // non-negative and the maximum at least the minimum.
        long minRetryDelayMillis = Math.max(0L, 30000L);
        long maxRetryDelayMillis = Math.max(minRetryDelayMillis, 300000L);
        // RetryTiming takes the maximum first, so the delays are passed as max, then min.
        RevenueUploadScheduler scheduler = new RevenueUploadScheduler(
                config,
                lock,
                store,
                retryScheduler,
                httpClient,
                new RetryTiming(maxRetryDelayMillis, minRetryDelayMillis)
        );
        // Invalid events are enqueued as well, carrying their reason code.
        scheduler.enqueue(revenueEvent);
    }
}
