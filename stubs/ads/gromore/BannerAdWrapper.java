// Stand-in for the GroMore Kuaishou adapter (not served here): a type the copied banner adapter code
// names; its members are the ones that code calls and hold or return nothing of their own.
package ads.gromore;

import android.content.Context;

import com.kwad.sdk.api.KsBannerAd;

public class BannerAdWrapper {
    public BannerAdWrapper(BannerAdLoader loader, KsBannerAd bannerAd, Context context, Object extra) {
    }
}
