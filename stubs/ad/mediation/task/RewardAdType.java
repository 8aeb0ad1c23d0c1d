// Stand-in for the GroMore GDT adapter (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package ad.mediation.task;

public class RewardAdType {
  public Object getRewardAmount() { return null; }
  public java.lang.String getRewardName() { return null; }
}
