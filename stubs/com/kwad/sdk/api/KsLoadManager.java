// Stand-in for the Kuaishou ad SDK (not served here): a type the app's copied adapter code names; its
// members are the ones that code calls and hold or return nothing of their own.
package com.kwad.sdk.api;

public class KsLoadManager {
    public interface BannerAdListener {
        void onBannerAdLoad(KsBannerAd bannerAd);

        void onError(int errorCode, String errorMsg);
    }
}
