// Stand-in for the Pangle/GroMore ad SDK (not served here): a splash slot, field by field as the app fills it.
package app.ads.util;

public final class AdRequest {
  public String slotId;
  public int adCount;
  public boolean deepLinkEnabled;
  public boolean preload;
  public int imageWidth;
  public int imageHeight;
  public float expressWidth;
  public float expressHeight;
  public String extraData;
  public String userId;
  public int orientation;
  public boolean renderControl;
  public String adId;
  public int adType;
  public String rewardName;
  public String mediaExtra;
  public String userData;
  public String creativeId;
  public int buttonType;
  public String ext;
  public String keywords;
  public AdPlatform platform;
  public String requestId;
  public int downloadType;
  public adconfig.ExtraConfig extraConfig;
}
