package com.fenrizo.ads.gromore;

/** A realtime revenue report, as the revenue reporter builds it. */
public final class RevenueEvent extends AdRequestInfo {
    public RevenueEvent(String uploadUrl, String codeId, String requestId, String adType,
            GroMoreCollectorApi.RevenueRequest payload, String invalidReason) {
        super(uploadUrl, codeId, requestId, adType, payload, invalidReason);
    }

    public static RevenueEvent invalid(String reason) {
        return new RevenueEvent(null, null, null, null, null, reason);
    }
}
