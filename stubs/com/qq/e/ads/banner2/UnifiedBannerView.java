// Stand-in for the GDT (Tencent) ad SDK (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package com.qq.e.ads.banner2;

public class UnifiedBannerView {
  public boolean isValid() { return false; }
  /**
   * Always 0 in this stub, while GDT's banner reports the loaded ad's price.
   */
  public int getECPM() { return 0; }
  public java.lang.String getECPMLevel() { return null; }
}
