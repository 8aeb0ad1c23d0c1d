// Stand-in for the Pangle/GroMore ad SDK (not served here): the holder of its ad manager.
package GynEQLZhM;

public final class mTCGoSi {
  public static final mTCGoSi YWFdoX = new mTCGoSi();

  public mediation.AdManager s() {
    return mediation.MediationSdk.INSTANCE.getAdManager();
  }
}
