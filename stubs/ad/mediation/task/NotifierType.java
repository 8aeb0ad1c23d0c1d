// Stand-in for the GroMore GDT adapter (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package ad.mediation.task;

public class NotifierType {
  public Object notifyAdFailed(int a0, java.lang.String a1) { return null; }
  public Object notifyAdCache(java.lang.Object a0, int a1, java.lang.String a2) { return null; }
  public boolean isClientBidding() { return false; }
  public boolean isMultiBidding() { return false; }
  public boolean isServerBidding() { return false; }
  public Object notifyAdSuccess(ad.mediation.task.RevenueEvent a0, java.lang.Object a1) { return null; }
  public Object notifyAdSuccess(ad.mediation.task.DelayedExecutor a0, java.lang.Object a1) { return null; }
}
