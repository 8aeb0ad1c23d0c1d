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
    /** The UMeng app key; UMeng starts only when it is set. */
    public String umengKey;
    /**
     * The default ad slots (one snapshot, also reached as session, settings and config): appId the
     * reward slot, appKey the full-screen slot, slotId the splash slot, slotIds the banner slot.
     */
    public ConfigSnapshot session;
    public ConfigSnapshot settings;
    public ConfigSnapshot config;

    public AdRequestConfig(String adSlotId, String appKey) {
        this.muted = false;
        this.autoPlay = true;
        this.timeoutMs = 5000;
        // Defaults are unmuted, autoplay on and a 5000 ms timeout.
        this.extras = new ConfigSnapshot(new ConfigSnapshot());
        this.session = this.settings = this.config = this.extras;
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
        this.session = this.settings = this.config = other.extras;
        this.umengKey = other.umengKey;
        this.channel = other.channel;
        this.userId = other.userId;
        this.extraJson = other.extraJson;
        this.placement = other.placement;
        this.appId = other.appId;
        this.track = other.track;
        this.appMark = other.appMark;
    }

    /** Whether ads show: the muted flag, which means "ads on". */
    public boolean getAdsEnabled() {
        return muted;
    }

    public boolean getEnabled() {
        return muted;
    }

    public String getUmengAppKey() {
        return umengKey;
    }
}
