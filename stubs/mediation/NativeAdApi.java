// Stand-in for the Pangle/GroMore ad SDK (not served here): the loaders of one activity. Each load hands the
// listener a placeholder ad for the slot on the main thread, or an error when the SDK has not started
// or the slot is blank.
package mediation;

import android.app.Activity;

public final class NativeAdApi {
  private final MediationSdk sdk;
  public final Activity activity;

  NativeAdApi(MediationSdk sdk, Activity activity) {
    this.sdk = sdk;
    this.activity = activity;
  }

  private boolean refuse(String slotId, ErrorListener listener) {
    if (!sdk.isInitialized()) {
      sdk.post(() -> listener.onError(MediationSdk.CODE_NOT_STARTED, "SDK is not started"));
      return true;
    }
    if (slotId == null || slotId.trim().isEmpty()) {
      sdk.post(() -> listener.onError(40002, "slot id is empty"));
      return true;
    }
    return false;
  }

  public void loadBannerExpressAd(GynEQLZhM.aeAvuyw slot, GynEQLZhM.lIZkubK listener) {
    if (refuse(slot.YWFdoX, listener)) return;
    sdk.post(() -> listener.onBannerLoaded(new com.byazt.kwh.c(slot.YWFdoX)));
  }

  public void loadFullScreenVideoAd(FullScreenVideoParams slot, GynEQLZhM.ziejwFX_2 listener) {
    if (refuse(slot.codeId, listener)) return;
    sdk.post(() -> listener.onFullScreenLoaded(new com.sdk.ads.FullScreenVideoAd(slot.codeId)));
  }

  public void loadRewardVideoAd(com.fenrizo.ads.gromore.AdSdk.AdSlotOptions slot, GynEQLZhM.kCyYQQ_2 listener) {
    if (refuse(slot.codeId, listener)) return;
    sdk.post(() -> listener.onRewardLoaded(new com.byazt.kwh.at(slot.codeId, slot.rewardName, slot.rewardCount)));
  }

  public void loadSplashAd(app.ads.util.AdRequest slot, GynEQLZhM.DKrjAKmr listener, int timeoutMs) {
    if (refuse(slot.slotId, listener)) return;
    sdk.post(() -> listener.onSplashLoaded(new com.adsdk.splash.SplashAd(slot.slotId)));
  }

  /** The failure callback every load listener has. */
  public interface ErrorListener {
    default void onError(int code, String message) {}
  }
}
