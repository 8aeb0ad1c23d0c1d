package ad.mediation.task;

import com.qq.e.comm.pi.LADI;

import java.util.concurrent.Callable;

/**
 * Gives the splash ad's state the same way the banner check does: type 0 returns 2 when the
 * holder's splash ad exists and is valid and 4 otherwise, and any other type returns fetchState().
 */
public final class SplashStateCallable implements Callable {

    public final int type;
    public final SplashHolder target;

    public SplashStateCallable(SplashHolder holder,int t) {
        this.type = t;
        this.target = holder;
    }

    @Override
    public final Object call() {
        switch (type) {
            case 0:
                LADI ladi = target.splashAd;
                return ladi != null && ladi.isValid() ?2:4 ;
            default:
                return target.fetchState();
        }

    }
}
