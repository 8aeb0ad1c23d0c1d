package com.fenrizo.ads.gromore;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the ad back end whether ads are on (GET /api/v1/android/ad/switch with the app's package,
 * channel and the signal that triggered the check); a code-200 answer with adEnabled set becomes
 * the SDK manager's ad switch. Nothing is asked before the app has a context.
 */
final class AdSwitchRefresh {
    static final GroMoreAdSwitchApi api = HttpClients.ServiceFactory.create(GroMoreAdSwitchApi.class);

    private AdSwitchRefresh() {}

    static void refresh(String signal) {
        Context context = app.ads.util.AdMediationHelper.getAppContext();
        if (context == null) {
            return;
        }
        AdConfigLoader loader = AdConfigLoader.createFor(context, true);
        String url = new url.ActivationUrlBuilder(loader).buildUrl(null, "/api/v1/android/ad/switch");
        if (url == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("packageName", loader.packageName == null ? "" : loader.packageName);
        params.put("channel", loader.channel == null ? "" : loader.channel);
        params.put("signal", signal == null ? "" : signal);
        HttpClients.Requests.submit(HttpClients.Requests.wrap(api.getAdSwitch(url, params)),
                response -> apply((GroMoreAdSwitchApi.AdSwitchResponse) response),
                error -> AdLoadTracker.report());
    }

    static void apply(GroMoreAdSwitchApi.AdSwitchResponse response) {
        if (response == null || response.code != 200 || response.data == null || response.data.adEnabled == null) {
            return;
        }
        GroMoreSdkManager manager = GroMoreSupport.configHolder.store;
        synchronized (manager) {
            manager.enabled = response.data.adEnabled;
        }
    }
}
