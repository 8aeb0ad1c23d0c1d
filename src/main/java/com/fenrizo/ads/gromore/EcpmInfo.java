package com.fenrizo.ads.gromore;

/** The price report of a shown ad, as the revenue reporter reads it. */
public interface EcpmInfo {
    String getRequestId();

    String getSlotId();

    String getEcpm();

    String getSubChannel();

    String getSdkName();

    String getCustomSdkName();

    String getRitType();

    String getSegmentId();

    String getAbTestId();

    String getScenarioId();

    String getLevelTag();

    Integer getReqBiddingType();

    java.util.Map<String, String> getCustomData();
}
