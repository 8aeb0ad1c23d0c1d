package AdAccess;

/** The ad checks of app.ads.util2.AdUtils (checkAdsEnabled, requireSlotId), as the reward loader names them. */
public abstract class Checks extends app.ads.util2.AdUtils {
}
