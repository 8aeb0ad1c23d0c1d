/*
 * Serves two jobs through one class: checking whether a Meizu Flyme open-ID content provider
 * reports support, and requesting, showing and tearing down a splash ad. The support check caches
 * its Boolean answer in a ConnectionHelper, keyed by the version name of the provider's package,
 * so a repeat call with an unchanged version skips the query. The splash flow checks
 * configuration, whether ads are enabled and the slot id. It then reports a start status and loads
 * the ad through the SDK, retrying every 300 ms while the SDK is not ready. Every failure goes to
 * ScreenCallback.onErrorReport and then to report(), which records the event before notifying the
 * callback. The untyped fields are cast to different types by different methods, so each method
 * only works when the instance was built by the constructor that fills its fields with the
 * matching types.
 */
package app.oaid;

import app.ads.bridge.AdTaskHandler;
import app.ads.util.AdPlatform;
import app.ads.util.AdRequest;
import app.ads.util.AdSdkClient;
import app.ads.util.AdUtils;
import app.util.ConnectionHelper;

import ads.reward.AdHandle;

import ScreenHandlers.ScreenCallback;

import adconfig.ExtraConfig;

import com.adsdk.splash.SplashAd;
import com.fenrizo.ads.gromore.AdRequestState;
import com.fenrizo.ads.gromore.OaidLoader;
import com.fenrizo.ads.gromore.ReportingConfig;

import ads.init.GroMoreInitializer;

import splash.LoadCallback;
import splash.RetryRunnable;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The default constructor serves the singleton and the identifier lookup; the other two
 * constructors build instances for the splash flow.
 */
public final class OpenIdManager {

    // The fields are shared by the identifier lookup, the splash ad and the timeout task;
    // what they hold depends on the constructor used.
    public final Object udidKey;
    public Object oaidKey;
    public Object vaidKey;
    public Object aaidKey;
    /**
     * The default constructor stores a ConnectionHelper here and isSupported reads it as one; the
     * event constructor stores a ScreenCallback, which the splash methods cast it to; the
     * six-argument constructor stores a Runnable.
     */
    public Object cache;
    /**
     * registerChangeReceiver treats a non-null value as already registered, while showSplash casts
     * the same field to String to use as the slot of its failure status.
     */
    public Object changeReceiver;

    /** The ad container of a splash request, as the splash runnable names {@link #vaidKey}. */
    public Object getName() {
        return vaidKey;
    }

    public void setName(Object name) {
        this.vaidKey = name;
    }

    /**
     * The field is volatile so that getInstance's unsynchronized first check never sees an
     * instance before its constructor has finished.
     */
    public static volatile OpenIdManager instance;

    /**
     * Fills the four key fields with CacheKey entries and the cache with a ConnectionHelper, the
     * type isSupported expects.
     */
    public OpenIdManager() {
        this.udidKey = new CacheKey("udid");
        this.oaidKey = new CacheKey("oaid");
        this.vaidKey = new CacheKey("vaid");
        this.aaidKey = new CacheKey("aaid");
        this.cache = new ConnectionHelper(14);
    }

    /**
     * Reads the first row of a provider cursor into a ValueData, keeping a default for each column
     * that is absent; for example, a row with only code 1000 gives value null and an expiry one
     * day from now.
     */
    public static ValueData readValueData(Cursor cursor) {
        ValueData data = new ValueData();

        data.value = null;
        data.code = 0;
        // 86400000 ms is 24 hours, the expiry used when the row has no "expired" column.
        data.expired = System.currentTimeMillis() + 86400000L;

        // A closed cursor is not read, so all three defaults are returned.
        if (!cursor.isClosed()) {
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex("value");
            // getColumnIndex returns -1 for a missing column, which this check skips.
            if (columnIndex >= 0) {
                data.value = cursor.getString(columnIndex);
            }

            columnIndex = cursor.getColumnIndex("code");
            if (columnIndex >= 0) {
                data.code = cursor.getInt(columnIndex);
            }

            columnIndex = cursor.getColumnIndex("expired");
            if (columnIndex >= 0) {
                data.expired = cursor.getLong(columnIndex);
            }
        }

        return data;
    }

    public static final OpenIdManager getInstance() {
        // Double-checked locking: the lock is only taken while no instance exists, and the second
        // check stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (OpenIdManager.class) {
                if (instance == null) {
                    instance = new OpenIdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so that two concurrent callers cannot both see null and register two receivers;
     * after the first registration this returns at once.
     */
    public synchronized void registerChangeReceiver(Context context) {
        ChangeReceiver receiver = (ChangeReceiver) this.changeReceiver;
        if (receiver != null) {
            return;
        } else {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.meizu.flyme.openid.ACTION_OPEN_ID_CHANGE");
            ChangeReceiver newReceiver = new ChangeReceiver();
            this.changeReceiver = newReceiver;
            // Passing the permission limits delivery to broadcasters that hold it, and the null
            // Handler runs onReceive on the main thread.
            context.registerReceiver(
                    newReceiver,
                    intentFilter,
                    "com.meizu.flyme.openid.permission.OPEN_ID_CHANGE",
                    (Handler) null);
        }
    }

    /**
     * Detaches the ad view held in aaidKey, destroys the mediation manager of the SplashAd held in
     * oaidKey, then clears both so showSplash afterwards reports the ad as not ready.
     */
    public void release() {
        View adView = (View) this.aaidKey;
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }

        SplashAd splashAd = (SplashAd) this.oaidKey;
        if (splashAd != null && splashAd.getMediationManager() != null) {
            splashAd.getMediationManager().destroy();
        }
        this.oaidKey = null;
        this.aaidKey = null;
        this.changeReceiver = null;
    }

    /**
     * The event is recorded in the session store's OaidLoader first, then passed to the
     * ScreenCallback in cache.
     */
    public void report(GroMoreInitializer loadResult) {
        ScreenCallback callback = (ScreenCallback) this.cache;
        OaidLoader oaidLoader = (OaidLoader) ReportingConfig.sessionStore.components;
        oaidLoader.recordAdEvent(loadResult);
        callback.onSelected(loadResult);
    }

    /**
     * Returns true only when both the splash ad and its view are present; a null container is
     * rejected before any state is read.
     */
    public boolean showSplash(ViewGroup container) {
        if (container == null) {
            throw new IllegalArgumentException("container == null");
        } else if (oaidKey == null || aaidKey == null ){
            ((ScreenCallback) this.cache).onErrorReport(-1, "Splash ad is not ready.");
            // Uses the same status pair (1, 12) and the code -1 as the failure paths of
            // requestSplash.
            AdRequestState status = ReportingConfig.buildStatus(1, 12, (String) this.changeReceiver);
            status.errorCode = -1;
            status.errorMessage = "Splash ad is not ready.";
            this.report(new GroMoreInitializer(status));
            return false;
        } else {
            View adView = (View) aaidKey;
            // A View may have only one parent, so it is removed from any earlier parent before
            // being added; otherwise addView throws IllegalStateException.
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            container.removeAllViews();
            container.addView(adView);
            return true;
        }
    }

    /**
     * Error codes reported: -1 for missing configuration, an unresolved slot or an SDK still not
     * ready after retrying; -2 when ads are disabled.
     */
    public void requestSplash(final Activity activity, final int retryCount, final String slot) {
        try {
            // Called only to test the configuration, which throws IllegalStateException when none
            // is set; the exception message becomes the reported error.
            ReportingConfig.getConfig();
        } catch (IllegalStateException e) {
            String errMsg = e.getMessage();
            ((ScreenCallback) this.cache).onErrorReport(-1, errMsg);
            AdRequestState status = ReportingConfig.buildStatus(1, 12, slot);
            status.errorCode = -1;
            status.errorMessage = errMsg;
            this.report(new GroMoreInitializer(status));
            return;
        }

        String msg;
        AdRequestState requestStatus;

        try {
            // This check runs before the readiness check, so disabled ads are reported at once
            // even while the SDK is not yet ready.
            AdUtils.checkAdsEnabled();
        } catch (IllegalStateException oaidEx) {
            msg = oaidEx.getMessage();
            ((ScreenCallback) this.cache).onErrorReport(-2, msg);
            requestStatus = ReportingConfig.buildStatus(1, 12, slot);
            requestStatus.errorCode = -2;
            requestStatus.errorMessage = msg;
            this.report(new GroMoreInitializer(requestStatus));
            return;
        }

        if (ReportingConfig.isReady()) {
            final String slotId;
            try {
                // The slot passed in and the configured slot id are resolved by requireSlotId, and
                // a failure there is reported with code -1 against the original slot.
                slotId = AdUtils.requireSlotId(
                        slot,
                        ReportingConfig.getConfig().settings.slotId,
                        "Splash"
                );
            } catch (IllegalStateException e) {
                msg = e.getMessage();
                ((ScreenCallback) this.cache).onErrorReport(-1, msg);
                AdRequestState status = ReportingConfig.buildStatus(1, 12, slot);
                status.errorCode = -1;
                status.errorMessage = msg;
                this.report(new GroMoreInitializer(status));
                return;
            }

            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            int expectedWidth = metrics.widthPixels;
            int expectedHeight = metrics.heightPixels;
            float density = activity.getResources().getDisplayMetrics().density;
            int roundedWidth = Math.round((float) expectedWidth / density);
            int roundedHeight = Math.round((float) expectedHeight / density);

            AdPlatform platform = AdPlatform.UNKNOWN;
            Map<String,Object> extras = new HashMap<>();
            extras.put("show_adn_load_error_detail", true);
            final ExtraConfig adExtraParams = new ExtraConfig();
            adExtraParams.enabled = true;
            adExtraParams.extras = extras;
            adExtraParams.text = "";
            adExtraParams.type = 0;
            adExtraParams.width = 80.0F;
            adExtraParams.height = 80.0F;
            AdRequest request = new AdRequest();
            request.slotId = slotId;
            request.adCount = 1;
            request.deepLinkEnabled = true;
            request.preload = false;
            // The requested image size is the full screen in pixels, for example 1080 by 2340.
            request.imageWidth = expectedWidth;
            request.imageHeight = expectedHeight;
            request.expressWidth = 0.0F;
            request.expressHeight = 0.0F;
            request.extraData = null;
            request.userId = "defaultUser";
            request.orientation = 2;
            request.renderControl = true;
            request.adId = null;
            request.adType = 0;
            request.rewardName = null;
            request.mediaExtra = null;
            request.userData = null;
            request.creativeId = null;
            request.buttonType = 0;
            request.ext = null;
            request.keywords = null;
            request.platform = platform;
            request.requestId = null;
            request.downloadType = 0;
            request.extraConfig = adExtraParams;
            // A start status with the pair (1, 1) is reported under the resolved slot id before
            // the load begins.
            AdRequestState successState = ReportingConfig.buildStatus(1, 1, slotId);
            this.report(new GroMoreInitializer(successState));
            // Unlike the first check, this one is not caught, so an IllegalStateException here
            // reaches the caller.
            AdUtils.checkAdsEnabled();
            // The LoadCallback gets this manager and the slot id, and the SDK is given the
            // configured timeout in milliseconds.
            AdSdkClient.INSTANCE.sdk().createAdNative(activity).loadSplashAd(
                    request,
                    new LoadCallback(this, slotId),
                    ReportingConfig.getConfig().timeoutMs
            );
        } else if (retryCount < 10) {
            // Posted on the decor view with the current retryCount, so a later call decides again;
            // once a call arrives with retryCount of 10 or more, the failure below is reported
            // instead.
            activity.getWindow().getDecorView().postDelayed(
                    new RetryRunnable(this, activity, slot, retryCount),
                    300L
            );
        } else {
            String pendingMsg = "GroMore SDK is not ready yet.";
            ((ScreenCallback) this.cache).onErrorReport(-1, pendingMsg);
            AdRequestState status = ReportingConfig.buildStatus(1, 12, slot);
            status.errorCode = -1;
            status.errorMessage = pendingMsg;
            this.report(new GroMoreInitializer(status));
        }
    }

    /**
     * Returns the cached answer unless forceRefresh is set; otherwise it looks up the provider,
     * reuses the cache when the provider's version has not changed, and queries the provider only
     * when it has.
     */
    public boolean isSupported(Context context, boolean forceRefresh) {
        String version = null;
        ConnectionHelper cacheKey = (ConnectionHelper) this.cache;
        boolean result = false;

        if (cacheKey.hasPayload() && !forceRefresh) {
            Boolean boolResult = (Boolean) cacheKey.payload;
            result = boolResult != null ? boolResult.booleanValue() : false;
        } else {
            Cursor cursor = null;
            String packageName = null;
            PackageManager pm = context.getPackageManager();
            // Without a PackageManager the method answers false and leaves the cache untouched.
            if (pm == null) {
                return result;
            } else {
                boolean isSystemApp;

                ProviderInfo meizuIdentifierProvider = pm.resolveContentProvider(
                        "com.meizu.flyme.openidsdk",
                        0);
                if (meizuIdentifierProvider != null) {
                    // Bit 1 is ApplicationInfo.FLAG_SYSTEM, so only a provider shipped as a system
                    // app is trusted.
                    isSystemApp = (meizuIdentifierProvider.applicationInfo.flags & 1) != 0;
                    if (isSystemApp) {
                        packageName = meizuIdentifierProvider.packageName;
                    }
                }

                // When no system provider was found, packageName stays null and false is returned
                // without updating the cache.
                if (!TextUtils.isEmpty(packageName)) {
                    PackageInfo pkgInfo;
                    try {
                        pkgInfo = pm.getPackageInfo(packageName, 0);
                        if (pkgInfo != null) {
                            version = pkgInfo.versionName;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        ex.getMessage();
                        version = null;
                    }
                    // This check runs even when forceRefresh is set: a cached version "1.2" with
                    // payload true and an installed "1.2" returns true without querying.
                    if (cacheKey.hasPayload() && !TextUtils.isEmpty(version) && TextUtils.equals((String) cacheKey.target, version)) {
                        String msg = "use same version cache, safeVersion : " + version;
                        Boolean boolResult = (Boolean) cacheKey.payload;
                        return boolResult != null ? boolResult.booleanValue() : result;
                    }
                    // The version is recorded before the query, so the next call compares against
                    // it even if the query below fails.
                    cacheKey.target = version;

                    Uri uri = Uri.parse("content://com.meizu.flyme.openidsdk/");

                    try {
                        // The word "supported" is passed as a selection argument, with no
                        // projection or selection.
                        cursor = context.getContentResolver().query(uri, (String[]) null, (String) null, new String[]{"supported"}, (String) null);
                        if (cursor != null) {
                            ValueData data = readValueData(cursor);
                            // only the success code 1000 with the value "0" counts as supported
                            result = 1000 == data.code && "0".equals(data.value) ? true : false;
                        }
                    } catch (Exception ex) {
                        // A failed query is swallowed, leaving result false, and that false is
                        // still cached below.
                        ex.getMessage();
                    } finally {
                        // Closed in finally so the cursor is released whether the read succeeds or
                        // throws.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    String msg = "query support, result : " + result;
                    // Cached together with the version stored above, so a later call with the same
                    // version reuses this answer.
                    cacheKey.payload = Boolean.valueOf(result);
                }
            }
        }
        return result;
    }

    /**
     * Leaves every field except cache and udidKey null.
     */
    public OpenIdManager(GroMoreInitializer event) {
        this.cache = new ScreenCallback(14);
        this.udidKey = event;
    }

    /**
     * Stores the flag, handler, task, ad handle, runnable and listener unchanged; getName later
     * returns the ad handle.
     */
    public OpenIdManager(AtomicBoolean flag, Handler handler, Runnable taskHandler, AdHandle adHandle, Runnable runnable,
            Object listener) {
        this.udidKey = flag;
        this.oaidKey = handler;
        this.aaidKey = taskHandler;
        this.vaidKey = adHandle;
        this.cache = runnable;
        this.changeReceiver = listener;
    }

}
