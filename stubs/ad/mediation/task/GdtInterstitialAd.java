// Stand-in for the GroMore GDT adapter (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package ad.mediation.task;

public class GdtInterstitialAd extends com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge {
  public ad.mediation.task.LoaderImplType loaderImpl;
  public ad.mediation.task.InterstitialADType interstitialAD;
  public Object setCpm(double a0) { return null; }
  public Object setImageMode(int a0) { return null; }
  public Object setLevelTag(java.lang.Object a0) { return null; }
}
