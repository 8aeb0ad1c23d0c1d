/*
 * Reports a banner ad's state: type 0 checks the holder's banner view itself, giving 2 when it
 * exists and is valid and 4 otherwise, while any other type returns the holder's fetchState()
 * result.
 */
package ad.mediation.task;

import com.qq.e.ads.banner2.UnifiedBannerView;

import java.util.concurrent.Callable;

public final class BannerStateCallable implements Callable {

    public final int type;
    public final BannerHolder target;

    public BannerStateCallable(BannerHolder holder,int t) {
        this.type = t;
        this.target = holder;
    }

    @Override
    public final Object call() {
        switch (type) {
            case 0:
                UnifiedBannerView view = target.bannerView;
                return view != null && view.isValid() ?2:4 ;
            default:
                return target.fetchState();
        }

    }
}
