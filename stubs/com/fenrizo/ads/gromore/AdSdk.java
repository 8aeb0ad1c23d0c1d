// Stand-in for the Pangle/GroMore ad SDK (not served here): its types as this package names them
// (the SDK configuration and its holder, the reward slot, the load type, the SDK instance).
package com.fenrizo.ads.gromore;

import java.util.Map;
import mediation.MediationSdk;

public final class AdSdk {
  private AdSdk() {}

  /** The SDK's configuration: the app's ids, autoplay, the start listener and extra values. */
  public static final class AdConfig {
    public String slotId;
    public String appKey;
    public boolean autoPlay;
    public Object listener;
    public Map extras;
  }

  public static final class ConfigHolder {
    public static AdConfig config;

    private ConfigHolder() {}
  }

  public static final class AdSdkProvider {
    public static final MediationSdk instance = MediationSdk.INSTANCE;

    private AdSdkProvider() {}
  }

  /** How a reward slot is loaded. */
  public enum RewardCategory {
    UNKNOWN,
    LOAD
  }

  /** A reward video slot, field by field as the reward loader fills it. */
  public static final class AdSlotOptions {
    public String codeId;
    public int adCount;
    public boolean supportDeepLink;
    public boolean expressAd;
    public int imageWidth;
    public int imageHeight;
    public float viewWidth;
    public float viewHeight;
    public String rewardName;
    public String userId;
    public int rewardCount;
    public boolean autoPlay;
    public String mediaExtra;
    public int nativeAdType;
    public String adId;
    public String creativeId;
    public String ext;
    public String bidAdm;
    public int loadSequence;
    public String primeRit;
    public Map extraParams;
    public RewardCategory category;
    public String userData;
    public int extraFlags;
    public MediationTypes.MediationSlot mediationSlot;
  }

  /** Loads a reward video for a slot and reports to the listener. */
  public interface RewardLoadCallback {
    void loadRewardVideo(android.app.Activity activity, String placement, ads.reward.RewardedVideoListener listener);
  }

  /** The app's context holder, as the SDK start hands it the context. */
  /** The app's AdMediationHelper, as this SDK's code names it (its initContext is the app's). */
  public abstract static class AdMediationHelper extends app.ads.util.AdMediationHelper {
  }

}
