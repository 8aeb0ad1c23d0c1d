// Stand-in for the GroMore GDT adapter (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package ad.mediation.task;

public class RevenueEvent {
  public ad.mediation.task.CallbackType callback;
  public ad.mediation.task.NotifierType notifier;
  public ad.mediation.task.RewardAdType rewardAd;
  public ad.mediation.task.AdType ad;
  public Object setCpm(Object a0) { return null; }
  public Object setLevelTag(java.lang.Object a0) { return null; }
}
