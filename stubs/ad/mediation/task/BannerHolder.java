// Stand-in for the GroMore GDT adapter (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package ad.mediation.task;

public class BannerHolder extends com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge {
  public boolean callbackSent;
  public com.qq.e.ads.banner2.UnifiedBannerView bannerView;
  public ad.mediation.task.GdtAdLoader adLoader;
  public Object setCpm(double a0) { return null; }
  public Object setCpmLevel(java.lang.Object a0) { return null; }
  public Object fetchState() { return null; }
}
