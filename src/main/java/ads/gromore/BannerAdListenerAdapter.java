/*
 * Forwards the banner SDK's load results to the loader's callback. A loaded ad is wrapped with the
 * loader's context and extra data and reported as a success. A null ad is reported as failure code
 * 80001, and SDK errors pass their code and message through unchanged.
 */
package ads.gromore;

import com.kwad.sdk.api.KsBannerAd;
import com.kwad.sdk.api.KsLoadManager;

public final class BannerAdListenerAdapter implements KsLoadManager.BannerAdListener {
    public final BannerAdLoader loader;

    public BannerAdListenerAdapter(BannerAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onBannerAdLoad(KsBannerAd bannerAd) {
        BannerAdLoader loader = this.loader;
        if (bannerAd == null) {
            loader.loadCallback.notifyAdFailed(80001, "load成功，返回为空");
            return;
        }
        BannerAdWrapper wrapper = new BannerAdWrapper(loader, bannerAd, loader.adContext, loader.adExtra);
        loader.loadCallback.notifyAdSuccess(wrapper, loader.adExtra);
    }

    @Override
    public final void onError(int errorCode, String errorMsg) {
        BannerAdLoader loader = this.loader;
        loader.loadCallback.notifyAdFailed(errorCode, errorMsg);
    }
}
