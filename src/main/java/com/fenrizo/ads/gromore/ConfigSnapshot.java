package com.fenrizo.ads.gromore;

public final class ConfigSnapshot {

   public String appId;
   public String appKey;
   public String deviceId;
   public String channel;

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
   }
}
