// Stand-in for the Pangle/GroMore ad SDK (not served here): the holder of the SDK instance.
package mediation;

public final class SdkHolder {
  public static final MediationSdk sdk = MediationSdk.INSTANCE;

  private SdkHolder() {}
}
