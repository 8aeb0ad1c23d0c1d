// Stand-in for the GroMore GDT adapter (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package adn;

public class InterstitialAdnLoader {
  public adn.InterstitialAdnAd adnAd;
  public java.util.function.Function callback;
  public com.qq.e.ads.interstitial2.UnifiedInterstitialAD interstitialAD;
}
