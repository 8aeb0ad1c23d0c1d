/*
 * Declares the Retrofit POST that uploads one realtime revenue record per ad impression.
 * RevenueUploadScheduler calls it through RevenueReporter.collectorApi, passing each queued
 * event's slotId as the URL and its payload as the body. RevenueRequest fixes three fields itself
 * and takes the rest from the caller.
 */
package com.fenrizo.ads.gromore;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Single;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * HTTP 接口：广告收益上报。
 */
public interface GroMoreCollectorApi {
    @POST
    Single<RevenueResponse> uploadRealtimeRevenue(@Url String uploadUrl, @Body RevenueRequest payload);

    /**
     * Of the request's fields, the constructor hardcodes three (channel, eventType,
     * impressionCount), and every other field comes from an argument.
     */
    final class RevenueRequest {
        @JsonBinding.FieldName("appId")
        private final String appId;
        @JsonBinding.FieldName("requestId")
        private final String requestId;
        @JsonBinding.FieldName("codeId")
        private final String codeId;
        @JsonBinding.FieldName("slotId")
        private final String slotId;
        @JsonBinding.FieldName("channel")
        private final String channel;
        @JsonBinding.FieldName("subChannel")
        private final String subChannel;
        /**
         * The value is held as a BigDecimal, so this class never rounds the eCPM through a double.
         */
        @JsonBinding.FieldName("ecpm")
        private final BigDecimal ecpm;
        @JsonBinding.FieldName("impressionCount")
        private final int impressionCount;
        @JsonBinding.FieldName("eventType")
        private final String eventType;
        @JsonBinding.FieldName("packageName")
        private final String packageName;
        @JsonBinding.FieldName("appVersion")
        private final String appVersion;
        @JsonBinding.FieldName("oaid")
        private final String oaid;
        @JsonBinding.FieldName("deviceId")
        private final String deviceId;
        @JsonBinding.FieldName("androidId")
        private final String androidId;
        @JsonBinding.FieldName("userId")
        private final String userId;
        @JsonBinding.FieldName("sdkName")
        private final String sdkName;
        @JsonBinding.FieldName("customSdkName")
        private final String customSdkName;
        @JsonBinding.FieldName("ritType")
        private final String ritType;
        @JsonBinding.FieldName("segmentId")
        private final String segmentId;
        @JsonBinding.FieldName("abTestId")
        private final String abTestId;
        @JsonBinding.FieldName("scenarioId")
        private final String scenarioId;
        @JsonBinding.FieldName("levelTag")
        private final String levelTag;
        /**
         * The type is boxed, so the bidding type can be null when the caller has none.
         */
        @JsonBinding.FieldName("reqBiddingType")
        private final Integer reqBiddingType;
        /**
         * The caller's LinkedHashMap instance is stored directly, so its insertion order is kept
         * and any later change the caller makes shows up in this payload.
         */
        @JsonBinding.FieldName("customData")
        private final Map<String, String> customData;
        /**
         * The client timestamp is a primitive supplied by the caller and is never filled in
         * automatically.
         */
        @JsonBinding.FieldName("clientTs")
        private final long clientTs;

        /**
         * The parameter order differs from the field order, and runs of String parameters such as
         * oaid, deviceId, androidId and userId sit side by side, so a swapped pair still compiles.
         */
        public RevenueRequest(String appId, String requestId, String codeId, String slotId,
                              String subChannel, BigDecimal ecpm, String packageName, String appVersion,
                              String oaid, String deviceId, String androidId, String userId,
                              String sdkName, String customSdkName, String ritType, String segmentId,
                              String abTestId, String scenarioId, String levelTag, Integer reqBiddingType,
                              LinkedHashMap<String, String> customData, long clientTs) {
            this.appId = appId;
            this.oaid = oaid;
            this.androidId = androidId;
            this.userId = userId;
            this.deviceId = deviceId;
            this.packageName = packageName;
            this.ritType = ritType;
            // Every request reports the channel as "gromore", whatever the caller passes.
            this.channel = "gromore";
            this.customSdkName = customSdkName;
            this.subChannel = subChannel;
            this.appVersion = appVersion;
            this.requestId = requestId;
            this.codeId = codeId;
            this.slotId = slotId;
            this.sdkName = sdkName;
            // Each request describes exactly one impression event, so any aggregation has to
            // happen on the server.
            this.eventType = "IMPRESSION";
            this.impressionCount = 1;
            this.clientTs = clientTs;
            this.segmentId = segmentId;
            this.abTestId = abTestId;
            this.scenarioId = scenarioId;
            this.levelTag = levelTag;
            this.ecpm = ecpm;
            this.reqBiddingType = reqBiddingType;
            this.customData = customData;
        }
    }

    /**
     * The code field is a primitive int, unlike the boxed fields of RevenueData.
     */
    final class RevenueResponse {
        @JsonBinding.FieldName("code")
        int code;
        @JsonBinding.FieldName("message")
        String message;
        @JsonBinding.FieldName("data")
        RevenueData data;
    }

    final class RevenueData {
        @JsonBinding.FieldName("requestId")
        String requestId;
        @JsonBinding.FieldName("message")
        String message;
    }
}
