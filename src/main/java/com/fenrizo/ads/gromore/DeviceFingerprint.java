/*
 * Value object for device signals: an OAID plus eight int flags for VPN, developer mode, USB, SIM,
 * privacy, charging and screen capture state. Equality and hashing cover all nine fields, so two
 * fingerprints match only when every flag and the OAID agree. toString masks the OAID before it
 * appears in text.
 */
package com.fenrizo.ads.gromore;

import java.util.Objects;

public final class DeviceFingerprint {
   public final String oaid;
   public final int vpnOn;
   public final int devMode;
   public final int usbMode;
   public final int noSim;
   public final int privacyRead;
   public final int chargingFull;
   public final int screenshot;
   public final int screenRecord;

   public DeviceFingerprint(String oaid, int vpnOn, int devMode, int usbMode, int noSim, int privacyRead, int chargingFull, int screenshot, int screenRecord) {
      this.oaid = oaid;
      this.vpnOn = vpnOn;
      this.devMode = devMode;
      this.usbMode = usbMode;
      this.noSim = noSim;
      this.privacyRead = privacyRead;
      this.chargingFull = chargingFull;
      this.screenshot = screenshot;
      this.screenRecord = screenRecord;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof DeviceFingerprint)) {
         return false;
      } else {
         DeviceFingerprint that = (DeviceFingerprint)other;
         // Cheap int comparisons run first. Objects.equals accepts a null OAID on either side and
         // treats two nulls as equal.
         return this.vpnOn == that.vpnOn && this.devMode == that.devMode && this.usbMode == that.usbMode && this.noSim == that.noSim && this.privacyRead == that.privacyRead && this.chargingFull == that.chargingFull && this.screenshot == that.screenshot && this.screenRecord == that.screenRecord && Objects.equals(this.oaid, that.oaid);
      }
   }

   @Override
   public final int hashCode() {
      // Hashes exactly the nine fields that equals compares, so equal fingerprints produce equal
      // hashes.
      return Objects.hash(new Object[]{this.oaid, Integer.valueOf(this.vpnOn), Integer.valueOf(this.devMode), Integer.valueOf(this.usbMode), Integer.valueOf(this.noSim), Integer.valueOf(this.privacyRead), Integer.valueOf(this.chargingFull), Integer.valueOf(this.screenshot), Integer.valueOf(this.screenRecord)});
   }

   @Override
   public final String toString() {
      // When trimToNull yields null, the OAID prints as the literal text null. Otherwise only a
      // masked form appears in the string.
      String maskedOaid = AdCacheStore.AdSupportUtils.trimToNull(this.oaid);
      String o;
      if (maskedOaid == null) {
         o = "null";
      } else {
         AdLoadTracker.report();
         // Masks the trimToNull result rather than the raw field.
         o = AdCacheStore.AdSupportUtils.maskSecret(maskedOaid);
      }
      return "Fingerprint{oaid="  + o + ", vpnOn=" + this.vpnOn + ", devMode=" + this.devMode + ", usbMode=" + this.usbMode + ", noSim=" + this.noSim + ", privacyRead=" + this.privacyRead + ", chargingFull=" + this.chargingFull + ", screenshot=" + this.screenshot + ", screenRecord=" + this.screenRecord + '}';
   }
}
