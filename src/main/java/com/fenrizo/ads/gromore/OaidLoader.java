/*
 * Resolves the device OAID and keeps GroMoreSdkManager's userId in step with it. getOaid prefers
 * an injected value, then a fresh device read, then the id already stored in the manager. Each of
 * its paths ends in exactly one AdLoadTracker.recordLoad and reports the value through
 * maskAndReport when one is found.
 */
package com.fenrizo.ads.gromore;

import deviceid.AdnFunctionRegistry;

import android.content.Context;

public final class OaidLoader {
    public final GroMoreSdkManager sdk;

    public OaidLoader(GroMoreSdkManager sdk) {
        this.sdk = sdk;
    }

    public void recordAdEvent(ads.init.GroMoreInitializer listener) {
        AdRequestConfig config = sdk.getConfig();
        if (listener != null && config != null) {
            int count = AdLoadTracker.count;
        }
    }

    public String fetchAndCacheOaid(Context context, AdRequestConfig config, String source) {
        // A null read returns at once, with nothing stored, reported or counted.
        String oaid = AdnFunctionRegistry.getDeviceId(context);
        if (oaid == null) {
            return null;
        }
        sdk.setUserId(oaid);
        OaidSupport.OaidValues.recordSource(source, "unknown");
        OaidSupport.OaidValues.maskAndReport(config, oaid);
        AdLoadTracker.recordLoad(config);
        return oaid;
    }

    /** {@link #getOaid} under the name the OAID callback calls it by. */
    public String report(Context context, AdRequestConfig config, String injectedOaid) {
        return getOaid(context, config, injectedOaid);
    }

    public String getOaid(Context context, AdRequestConfig config, String injectedOaid) {
        // A blank or null injected value falls through to a device read.
        String oaid = OaidSupport.OaidValues.trimToNull(injectedOaid);
        if (oaid == null) {
            oaid = fetchAndCacheOaid(context, config, "umeng_empty");
            if (oaid == null) {
                // Locks the same monitor as the manager's synchronized setters, so this read sees
                // the last stored id.
                synchronized (sdk) {
                    oaid = sdk.userId;
                }
            } else {
                // The device read has already set, reported and counted its value.
                return oaid;
            }
            if (oaid != null) {
                // Re-stores the cached id and reports it as the found value.
                sdk.setUserId(oaid);
                OaidSupport.OaidValues.maskAndReport(config, oaid);
                AdLoadTracker.recordLoad(config);
                return oaid;
            }
            // Even with no OAID at all, a load is still counted and null is returned.
            AdLoadTracker.recordLoad(config);
            return oaid;
        }
        // Read before and after storing the new OAID; with an unchanged userId both reads pass the
        // same arguments.
        String before = sdk.fetchDeviceId(config);
        sdk.setUserId(oaid);
        String after = sdk.fetchDeviceId(config);
        Context app = context.getApplicationContext();
        String cleanValue = OaidSupport.OaidValues.trimToNull(oaid);
        if (app != null && cleanValue != null) {
            try {
                // Mode 0 is Context.MODE_PRIVATE and apply() writes in the background; any
                // Throwable is swallowed so caching does not stop reporting.
                app.getSharedPreferences("gromore_oaid_cache", 0).edit().putString("oaid", cleanValue).apply();
            } catch (Throwable ignored) {
            }
        }
        OaidSupport.OaidValues.maskAndReport(config, oaid);
        AdLoadTracker.recordLoad(config);
        // Report when the derived device id changed with the new OAID.
        if (before != null ? !before.equals(after) : after != null) {
            StatsReporter.instance.record("oaid");
        }
        return oaid;
    }
}
