/*
 * Gathers the app details sent to the ad back end into one immutable object. The constructor reads
 * package, version and label from the Context, takes channel and app id from the ad config, and
 * copies one flag into both device-id fields. createFor picks which config to use, and the other
 * factories all lead to the constructor.
 */
package com.fenrizo.ads.gromore;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import helpers.ContextUtils;

/**
 * What the ad back end is told about this app: package, version, product name, channel and the ad
 * app id, with the ad configuration they came with. The boolean of each factory says whether the
 * device ids (OAID) may be read and sent with the activation and the realtime revenue reports.
 */
public final class AdConfigLoader {
    public final Context context;
    public final String packageName;
    public final String versionName;
    public final String productName;
    public final String channel;
    public final String appId;
    public final AdRequestConfig requestConfig;
    /**
     * requestConfig and config are the same object, and oaidEnabled and realtimeEnabled always
     * hold the same value; each pair is set from one argument.
     */
    public final AdRequestConfig config;
    public final boolean oaidEnabled;
    public final boolean realtimeEnabled;

    private AdConfigLoader(Context context, AdRequestConfig config, boolean deviceIdsEnabled) {
        this.context = context;
        this.requestConfig = config;
        this.config = config;
        this.oaidEnabled = deviceIdsEnabled;
        this.realtimeEnabled = deviceIdsEnabled;
        String packageName = null;
        String versionName = null;
        String productName = null;
        // With a null context, package, version and product name all stay null.
        if (context != null) {
            packageName = context.getPackageName();
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                versionName = info.versionName;
            } catch (Exception ignored) {
                // an unknown package leaves the version unset
            }
            ApplicationInfo app = context.getApplicationInfo();
            // A null ApplicationInfo leaves the product name null instead of asking the package
            // manager.
            CharSequence label = app == null ? null : context.getPackageManager().getApplicationLabel(app);
            productName = label == null ? null : label.toString();
        }
        this.packageName = packageName;
        this.versionName = versionName;
        this.productName = productName;
        // The channel is the config's, then the MARKET_CHANNEL or CHANNEL meta-data.
        this.channel = ContextUtils.firstNonBlank(config == null ? null : config.channel,
                ContextUtils.readMetaData(context, "MARKET_CHANNEL"), ContextUtils.readMetaData(context, "CHANNEL"));
        // appId comes only from the config, so with no config it is null.
        this.appId = config == null ? null : config.appId;
    }

    /** The app's details with the given ad configuration. */
    public static AdConfigLoader create(Context context, AdRequestConfig config, boolean deviceIdsEnabled) {
        return new AdConfigLoader(context, config, deviceIdsEnabled);
    }

    /** The app's details with the ad configuration the SDK manager holds (none before the SDK starts). */
    /** The loaded configuration, or before the SDK has one, the settings that ship with the app. */
    public static AdConfigLoader createFor(Context context, boolean deviceIdsEnabled) {
        // The SDK manager's config wins. The bundled settings from AdStart are read only when it
        // has none and a context is given; otherwise config stays null.
        AdRequestConfig config = GroMoreSupport.configHolder.store.config;
        if (config == null && context != null) {
            config = AdStart.config(context);
        }
        return create(context, config, deviceIdsEnabled);
    }

    public static AdConfigLoader getInstance(Context context, boolean deviceIdsEnabled) {
        // getInstance and load add nothing. Each builds a new object through createFor on every
        // call, with no caching.
        return createFor(context, deviceIdsEnabled);
    }

    public static AdConfigLoader load(Context context, boolean deviceIdsEnabled) {
        return createFor(context, deviceIdsEnabled);
    }
}
