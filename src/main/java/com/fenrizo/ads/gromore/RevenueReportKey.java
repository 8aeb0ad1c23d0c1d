/*
 * Builds a lookup key from an upload record; note the crossed mapping, e.g. appId takes
 * event.slotId, codeId takes event.appId, and attempt takes upload.limit.
 */
package com.fenrizo.ads.gromore;

public final class RevenueReportKey {
    public String appId;
    public String codeId;
    public int attempt;

    public GroMoreCollectorApi.RevenueRequest revenueData;

    public String requestId;
    public String slotId;

    public static RevenueReportKey fromRecord(TextHolder upload) {
        AdRequestInfo event = upload.source;
        RevenueReportKey reportKey = new RevenueReportKey();
        reportKey.appId = event.slotId;
        reportKey.codeId = event.appId;
        reportKey.requestId = event.appKey;
        reportKey.slotId = event.adType;
        reportKey.revenueData = event.payload;
        reportKey.attempt = upload.limit;
        return reportKey;
    }

    /**
     * Joins codeId, requestId and slotId with "|", writing null as empty, so codeId "c1", no
     * requestId and slotId "s2" give "c1||s2".
     */
    public final String buildKey() {
        return (codeId != null ? codeId : "") + "|" +
                (requestId != null ? requestId : "") + "|" +
                (slotId != null ? slotId : "");
    }
}
