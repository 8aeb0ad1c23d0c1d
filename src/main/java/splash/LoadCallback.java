/*
 * Stores a loaded splash ad and its view on the splash manager, then wires the ad's show, click
 * and close events to the ScreenCallback in the manager's cache. Success and error each report a
 * status event through the manager's report, built by GroMoreSupport.buildStatus with this
 * callback's slot id.
 */
package splash;

import android.view.View;

import com.adsdk.splash.SplashAd;
import com.fenrizo.ads.gromore.AdRequestState;
import com.fenrizo.ads.gromore.GroMoreSupport;
import com.fenrizo.ads.gromore.RevenueReporter;

import ScreenHandlers.ScreenCallback;
import ads.init.GroMoreInitializer;
import app.oaid.OpenIdManager;

/**
 * The SDK's answer to a splash request of the splash manager: a loaded ad and its view are kept
 * for showSplash, a success event is reported and the listener hears the render; the shown ad's
 * show, click and close go to the listener. An error goes to the listener and is reported.
 */
public final class LoadCallback implements GynEQLZhM.DKrjAKmr {
    private final OpenIdManager manager;
    private final String slotId;

    public LoadCallback(OpenIdManager manager, String slotId) {
        this.manager = manager;
        this.slotId = slotId;
    }

    @Override
    public void onSplashLoaded(SplashAd ad) {
        manager.oaidKey = ad;
        View view = ad.getView(app.ads.util.AdMediationHelper.getAppContext());
        manager.aaidKey = view;
        // The listener is read once here, so the ad's events reach the callback cached at load
        // time even if the cache changes later.
        ScreenCallback listener = (ScreenCallback) manager.cache;
        ad.setListener(new mediation.PlaceholderAd.Listener() {
            @Override
            public void onShow() {
                listener.onTypeElevenAlt();
                // Revenue is uploaded on every show under the SPLASH type, after the listener
                // hears it.
                RevenueReporter.uploadRevenue(ad, slotId, app.ads.util.AdMediationHelper.getAppContext(),
                        GroMoreSupport.configHolder.store.config, "SPLASH");
            }

            @Override
            public void onClick() {
                listener.onTypeElevenBack();
            }

            @Override
            public void onClose() {
                listener.onIndexChanged(0);
            }
        });
        // The status is reported before the listener hears the render.
        manager.report(new GroMoreInitializer(GroMoreSupport.buildStatus(1, 2, slotId)));
        // The splash is rendered: the listener hears it as its render success.
        listener.onCleared();
    }

    @Override
    public void onError(int code, String message) {
        ((ScreenCallback) manager.cache).onErrorReport(code, message);
        AdRequestState status = GroMoreSupport.buildStatus(1, 12, slotId);
        // The error status carries the SDK's own code and message.
        status.errorCode = code;
        status.errorMessage = message;
        manager.report(new GroMoreInitializer(status));
    }
}
