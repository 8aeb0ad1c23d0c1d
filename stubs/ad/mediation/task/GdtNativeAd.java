// Stand-in for the GroMore GDT adapter (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package ad.mediation.task;

public class GdtNativeAd {
  public GdtNativeAd(ad.mediation.task.GdtAdLoader a0, com.qq.e.ads.nativ.NativeUnifiedADData a1, java.lang.Object a2, java.lang.Object a3) {}
  public GdtNativeAd() {}
}
