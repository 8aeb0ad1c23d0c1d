/*
 * Plain mutable bean of String and Integer mediation values; the copy constructor gives a separate
 * instance with the same field values.
 */
package com.fenrizo.ads.gromore;

public final class MediationInfoBean {
    public String appKey;
    public String platform;
    public String slotId;
    public String sdkVersion;
    public String token;
    public String region;
    /**
     * Integer fields stay null after the no-arg constructor, so unbox them only after a null
     * check.
     */
    public Integer width;
    public Integer height;
    public Integer adCount;
    public Integer timeout;
    public Integer extraFlag;
    public Integer priority;
    public Integer status;
    public Integer flags;
    public String channel;
    public String appId;
    public String packageName;
    public String track;
    public String appMark;

    /**
     * Copies each field one by one; a field added to the class must be added here too, or copies
     * will leave it null.
     */
    public MediationInfoBean(MediationInfoBean config) {
        this.platform = config.platform;
        this.slotId = config.slotId;
        this.appKey = config.appKey;
        this.token = config.token;
        this.region = config.region;
        this.sdkVersion = config.sdkVersion;
        this.width = config.width;
        this.height = config.height;
        this.adCount = config.adCount;
        this.timeout = config.timeout;
        this.extraFlag = config.extraFlag;
        this.priority = config.priority;
        this.status = config.status;
        this.flags = config.flags;
        this.channel = config.channel;
        this.appId = config.appId;
        this.packageName = config.packageName;
        this.track = config.track;
        this.appMark = config.appMark;
    }

    public MediationInfoBean() {
    }
}
