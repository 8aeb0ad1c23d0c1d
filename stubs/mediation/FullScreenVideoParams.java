// Stand-in for the Pangle/GroMore ad SDK (not served here): a full-screen video slot, field by field as the app fills it.
package mediation;

public final class FullScreenVideoParams {
  public String codeId;
  public int adCount;
  public boolean supportDeepLink;
  public boolean renderControl;
  public int imageWidth;
  public int imageHeight;
  public float expressWidth;
  public float expressHeight;
  public String mediaExtra;
  public String userId;
  public int orientation;
  public boolean expressAd;
  public String adId;
  public int nativeAdType;
  public String rewardName;
  public String abTest;
  public String primeRit;
  public String bidAdm;
  public int rewardAmount;
  public String userData;
  public String extraInfo;
  public LoadMode loadMode;
  public String linkId;
  public int downloadType;
  public option.MediationSlotOptions mediationSlot;
}
