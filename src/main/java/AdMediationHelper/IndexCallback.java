package AdMediationHelper;

/** A listener of an index change, as the ad reporting callbacks extend it. */
public abstract class IndexCallback extends app.ads.util.AdMediationHelper {
}
