package com.fenrizo.ads.gromore;

public final class AdRequestConfig {
    public final String adSlotId;
    public String rewardName;
    public ConfigSnapshot extras;
    public final String appKey;
    public boolean muted;
    public boolean autoPlay;
    public int timeoutMs;
    public String channel;
    public String extraJson;
    public String placement;
    public String userId;
    public String appId;
    public String track;
    public String appMark;

    public AdRequestConfig(String adSlotId, String appKey) {
        this.muted = false;
        this.autoPlay = true;
        this.timeoutMs = 5000;
        // Defaults are unmuted, autoplay on and a 5000 ms timeout.
        this.extras = new ConfigSnapshot(new ConfigSnapshot());
        this.adSlotId = adSlotId;
        this.appKey = appKey;
    }

    /**
     * Copy constructor. extras is shared by reference, not copied.
     */
    public AdRequestConfig(AdRequestConfig other) {
        this.adSlotId = other.adSlotId;
        this.rewardName = other.rewardName;
        this.appKey = other.appKey;
        this.muted = other.muted;
        this.autoPlay = other.autoPlay;
        this.timeoutMs = other.timeoutMs;
        this.extras = other.extras;
        this.channel = other.channel;
        this.userId = other.userId;
        this.extraJson = other.extraJson;
        this.placement = other.placement;
        this.appId = other.appId;
        this.track = other.track;
        this.appMark = other.appMark;
    }
}
