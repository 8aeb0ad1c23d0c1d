/*
 * Carries one realtime revenue upload, or a refusal made through invalid, which leaves every field
 * but invalidReason null. toKey joins the three identifying fields into the key that tells uploads
 * apart, and describe logs that key.
 */
package com.fenrizo.ads.gromore;

import android.util.Log;

/**
 * One realtime revenue upload (also named RevenueEvent): the upload address (slotId), the code id
 * (appId), the request id (appKey), the ad type and the request body; or, for an event that must not
 * be sent, the reason (invalidReason).
 */
public class AdRequestInfo {
  public final String slotId;
  public final String appId;
  public final String appKey;
  public final String adType;
  public final GroMoreCollectorApi.RevenueRequest payload;
  public final String invalidReason;

  public AdRequestInfo(String uploadUrl, String codeId, String requestId, String adType,
      GroMoreCollectorApi.RevenueRequest payload, String invalidReason) {
    this.slotId = uploadUrl;
    this.appId = codeId;
    this.appKey = requestId;
    this.adType = adType;
    this.payload = payload;
    this.invalidReason = invalidReason;
  }

  public static AdRequestInfo invalid(String reason) {
    return new AdRequestInfo(null, null, null, null, null, reason);
  }

  /** The key that tells uploads apart; the same as RevenueReportKey.buildKey() of its stored record. */
  public String toKey() {
    // Example: appId "a", appKey null and adType "b" give "a||b". A null field and an empty one
    // give the same key.
    return (appId != null ? appId : "") + "|" + (appKey != null ? appKey : "") + "|"
        + (adType != null ? adType : "");
  }

  public void describe() {
    // The invalid reason is added to the log line only when one is set.
    Log.d("RevenueUpload", "revenue " + toKey() + (invalidReason != null ? " invalid: " + invalidReason : ""));
  }
}
