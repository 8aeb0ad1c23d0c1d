package listeners;

import aderror.AdErrorInfo;

/**
 * The app's ad listener: every event of a load and a show, each a no-op here. Ad screens subclass it
 * for the events they need; the same base is named AdListener, AdCallback and ScreenAdCallback.
 */
public class AdnFunctionRegistry {
  public void onAdRequested() {}

  public void onAdLoaded() {}

  public void onCached() {}

  public void onRenderSuccess(float width, float height) {}

  public void onAdShow() {}

  public void onAdExposed() {}

  public void onAdClicked() {}

  public void onAdSkipped() {}

  public void onAdDismissed() {}

  public void onAdClosed() {}

  public void onReward(int amount, String name, boolean valid) {}

  public void onRewardGranted() {}

  public void onAdError(int code, String adnName, boolean isLoaded) {}

  /** A splash ad's end with an error; the failure is passed on to {@link #onAdFailed}. */
  public void onSplashResult(AdErrorInfo result) {
    onAdFailed(result);
  }

  public void onAdFailed(AdErrorInfo error) {}

  /** A load or show failed; the failure is passed on to {@link #onAdFailed}. */
  public void onError(AdErrorInfo error) {
    onAdFailed(error);
  }
}
