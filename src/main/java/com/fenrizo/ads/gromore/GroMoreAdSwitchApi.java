/*
 * Declares one Retrofit GET endpoint that returns the ad switch state, with the path given per
 * call through @Url and query parameters built from a map.
 */
package com.fenrizo.ads.gromore;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;
import io.reactivex.rxjava3.core.Single;

import java.util.Map;

/**
 * HTTP 接口：广告开关查询。
 */
interface GroMoreAdSwitchApi {
    /**
     * Each map entry becomes one query parameter of the GET request.
     */
    @GET
    Single<AdSwitchResponse> getAdSwitch(@Url String method, @QueryMap Map<String, String> params);

    final class AdSwitchResponse {
        @JsonBinding.FieldName("code")
        int code;
        @JsonBinding.FieldName("message")
        String message;
        @JsonBinding.FieldName("data")
        AdSwitchData data;
    }

    /**
     * Every field is boxed or a String, so any of them can be null when the response leaves it
     * out.
     */
    final class AdSwitchData {
        @JsonBinding.FieldName("adEnabled")
        Boolean adEnabled;
        @JsonBinding.FieldName("mode")
        String mode;
        @JsonBinding.FieldName("modeLabel")
        String modeLabel;
        @JsonBinding.FieldName("ttlSeconds")
        Integer ttlSeconds;
        @JsonBinding.FieldName("serverTime")
        Long serverTime;
        @JsonBinding.FieldName("disabledReason")
        String disabledReason;
    }
}
