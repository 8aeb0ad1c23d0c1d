/*
 * Reads device ids through the Context of the AdConfigLoader it was given: the OAID from
 * deviceid.AdnFunctionRegistry and the Android id from the system's secure settings.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;
import android.provider.Settings;

/** Reads this device's ids for the app described by a config: the OAID and the Android id. */
public class AdConfigTask implements DeviceIdReader {
    public final AdConfigLoader config;

    public AdConfigTask(AdConfigLoader config) {
        this.config = config;
    }

    private Context context() {
        return config == null ? null : config.context;
    }

    @Override
    public String getOaid() {
        return deviceid.AdnFunctionRegistry.getDeviceId(context());
    }

    @Override
    public String getAndroidId() {
        Context context = context();
        if (context == null) {
            return null;
        }
        // Any Throwable from the settings read ends as null, as does a null context, so callers
        // get a value or null but never an exception.
        try {
            return AdCacheStore.AdSupportUtils.trimToNull(
                    Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Throwable e) {
            return null;
        }
    }
}
