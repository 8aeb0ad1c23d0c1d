/*
 * Declares the Retrofit endpoints that post device activation records, either one at a time or as
 * a JSON array, and the JSON-mapped request and response bodies they carry. Each call takes its
 * endpoint through @Url and returns an RxJava Single that emits the parsed ActivationResponse.
 * GroMoreResultConsumer handles that response: it treats code 200 as success and reads
 * BatchResult.message as the preferred backend message.
 */
package com.fenrizo.ads.gromore;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Single;

import java.util.List;
import java.util.Map;

/**
 * HTTP 接口：激活上报 —— 单条走 reportActivation，批量走 reportActivationBatch。
 */
interface GroMoreActivationApi {
    @POST
    Single<ActivationResponse> reportActivation(@Url String method, @Body ActivationRequest body);

    /**
     * Uses the same URL convention, but the body is a JSON array of requests; the response shape
     * is unchanged, and its data holds the batch counts.
     */
    @POST
    Single<ActivationResponse> reportActivationBatch(@Url String method, @Body List<ActivationRequest> body);

    /**
     * All fields are final and set only by the constructor, so a request cannot change after it is
     * built.
     */
    final class ActivationRequest {
        @JsonBinding.FieldName("appId")
        private final String appId;
        @JsonBinding.FieldName("oaid")
        private final String oaid;
        /**
         * No constructor parameter feeds this field, so it is always null on requests built here.
         */
        @JsonBinding.FieldName("imeiMd5")
        private final String imeiMd5;
        @JsonBinding.FieldName("androidId")
        private final String androidId;
        @JsonBinding.FieldName("channel")
        private final String channel;
        @JsonBinding.FieldName("productName")
        private final String productName;
        @JsonBinding.FieldName("bundleName")
        private final String bundleName;
        @JsonBinding.FieldName("packageName")
        private final String packageName;
        @JsonBinding.FieldName("osType")
        private final String osType;
        /**
         * The field is a primitive long, so a value is always present; the caller chooses its
         * unit.
         */
        @JsonBinding.FieldName("activationTime")
        private final long activationTime;
        @JsonBinding.FieldName("deviceInfo")
        private final Map<String, Object> deviceInfo;

        /**
         * Takes nine arguments in field order with imeiMd5 skipped; six String parameters sit next
         * to each other, so swapped arguments still compile.
         */
        public ActivationRequest(String appId, String oaid, String androidId, String channel,
                                 String productName, String bundleName, String packageName,
                                 String osType, long activationTime) {
            this.appId = appId;
            this.oaid = oaid;
            this.imeiMd5 = null;
            this.androidId = androidId;
            this.channel = channel;
            this.productName = productName;
            this.bundleName = bundleName;
            this.packageName = packageName;
            this.osType = osType;
            this.activationTime = activationTime;
            this.deviceInfo = null;
        }
    }

    /**
     * GroMoreResultConsumer compares code against exactly 200; success is a boxed Boolean and so
     * may be null.
     */
    final class ActivationResponse {
        @JsonBinding.FieldName("code")
        int code;
        @JsonBinding.FieldName("message")
        String message;
        @JsonBinding.FieldName("data")
        BatchResult data;
        @JsonBinding.FieldName("success")
        Boolean success;
    }

    /**
     * Every count is boxed and may be null when the backend leaves it out.
     */
    final class BatchResult {
        @JsonBinding.FieldName("totalCount")
        Integer totalCount;
        @JsonBinding.FieldName("successCount")
        Integer successCount;
        @JsonBinding.FieldName("failCount")
        Integer failCount;
        @JsonBinding.FieldName("message")
        String message;
    }
}
