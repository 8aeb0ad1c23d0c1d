package com.fenrizo.ads.gromore;

public final class ConfigSnapshot {

   public String appId;
   public String appKey;
   public String deviceId;
   public String channel;
   /** The default splash slot. */
   public String slotId;
   /** The default banner slot. */
   public String slotIds;

   public ConfigSnapshot() {
   }

   /**
    * Copies the four field references one by one; the source snapshot must not be null.
    */
   public ConfigSnapshot(ConfigSnapshot snapshot) {
      this.appId = snapshot.appId;
      this.appKey = snapshot.appKey;
      this.deviceId = snapshot.deviceId;
      this.channel = snapshot.channel;
      this.slotId = snapshot.slotId;
      this.slotIds = snapshot.slotIds;
   }

   /** The splash slot, empty when none is configured. */
   public String getSplashCodeId() {
      return slotId == null ? "" : slotId;
   }
}
