package com.fenrizo.ads.gromore;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the ad back end whether ads are on (GET /api/v1/android/ad/switch with the app's ids, the
 * device's flags and the signal that triggered the check); a code-200 answer with adEnabled set
 * becomes the SDK manager's ad switch for its time to live, after which the switch is cleared and
 * asked again. Nothing is asked before the app has a context.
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
        params.put("appId", loader.appId == null ? "" : loader.appId);
        AdRequestConfig config = loader.config;
        params.put("track", config == null || config.track == null ? "" : config.track);
        params.put("appMark", config == null || config.appMark == null ? "" : config.appMark);
        DeviceFingerprint device = fingerprint(context);
        params.put("oaid", device.oaid == null ? "" : device.oaid);
        params.put("vpnOn", String.valueOf(device.vpnOn));
        params.put("devMode", String.valueOf(device.devMode));
        params.put("usbMode", String.valueOf(device.usbMode));
        params.put("noSim", String.valueOf(device.noSim));
        params.put("privacyRead", String.valueOf(device.privacyRead));
        params.put("chargingFull", String.valueOf(device.chargingFull));
        params.put("screenshot", String.valueOf(device.screenshot));
        params.put("screenRecord", String.valueOf(device.screenRecord));
        HttpClients.Requests.submit(HttpClients.Requests.wrap(api.getAdSwitch(url, params)),
                response -> apply((GroMoreAdSwitchApi.AdSwitchResponse) response),
                error -> AdLoadTracker.report());
    }

    /** What the device tells about itself: its OAID and the risk flags the switch is decided by. */
    static DeviceFingerprint fingerprint(Context context) {
        android.content.ContentResolver settings = context.getContentResolver();
        int vpn = 0;
        int noSim = 0;
        try {
            android.net.ConnectivityManager network = context.getSystemService(android.net.ConnectivityManager.class);
            android.net.NetworkCapabilities capabilities = network.getNetworkCapabilities(network.getActiveNetwork());
            vpn = capabilities != null && capabilities.hasTransport(android.net.NetworkCapabilities.TRANSPORT_VPN) ? 1 : 0;
            android.telephony.TelephonyManager phone = context.getSystemService(android.telephony.TelephonyManager.class);
            noSim = phone == null || phone.getSimState() == android.telephony.TelephonyManager.SIM_STATE_ABSENT ? 1 : 0;
        } catch (Throwable ignored) {
            // a state that cannot be read counts as not set
        }
        boolean privacyRead = app.ads.util.AdMediationHelper.kvStore != null
                && app.ads.util.AdMediationHelper.kvStore.decodeBool("privacy_agreement_accepted", false);
        return new DeviceFingerprint(deviceid.AdnFunctionRegistry.getDeviceId(context), vpn,
                android.provider.Settings.Global.getInt(settings, android.provider.Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0 ? 1 : 0,
                android.provider.Settings.Global.getInt(settings, android.provider.Settings.Global.ADB_ENABLED, 0) != 0 ? 1 : 0,
                noSim, privacyRead ? 1 : 0, ads.adswitch.BatteryChargeTracker.instance.chargingState,
                ads.adswitch.AdSwitchTracker.instance.checkScreenshot(context),
                ads.adswitch.AdSwitchTracker.instance.checkScreenRecord(context));
    }

    static final android.os.Handler main = new android.os.Handler(android.os.Looper.getMainLooper());
    /** The end of the switch's time to live: the server's answer no longer holds, so it is asked again. */
    static final Runnable expiry = () -> {
        GroMoreSdkManager manager = GroMoreSupport.configHolder.store;
        synchronized (manager) {
            manager.enabled = null;
        }
        refresh("periodic");
    };

    static void apply(GroMoreAdSwitchApi.AdSwitchResponse response) {
        if (response == null || response.code != 200 || response.data == null || response.data.adEnabled == null) {
            return;
        }
        GroMoreSdkManager manager = GroMoreSupport.configHolder.store;
        synchronized (manager) {
            manager.enabled = response.data.adEnabled;
        }
        main.removeCallbacks(expiry);
        Integer ttl = response.data.ttlSeconds;
        if (ttl != null && ttl > 0) {
            main.postDelayed(expiry, ttl * 1000L);
        }
    }
}
