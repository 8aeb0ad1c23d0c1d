// Stand-in for the GroMore GDT adapter (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package ad.mediation.task;

public class LoaderImplType {
  public boolean isClientBidding() { return false; }
  public boolean isMultiBidding() { return false; }
  public Object notifyAdSuccess(ad.mediation.task.BannerHolder a0, Object a1) { return null; }
  public Object notifyAdSuccess(ad.mediation.task.GdtInterstitialAd a0, Object a1) { return null; }
  public Object notifyAdFailed(int a0, java.lang.String a1) { return null; }
  public Object notifyAdFailed(int a0, Object a1) { return null; }
  public Object notifyAdSuccess(ad.mediation.task.GdtNativeAd a0, java.lang.Object a1) { return null; }
}
