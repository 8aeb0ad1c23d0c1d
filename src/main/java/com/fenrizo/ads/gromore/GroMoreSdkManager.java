/*
 * Holds the ad SDK session state (context, config, user id, switches and queued start callbacks)
 * for the rest of the ad code. Callers check readiness through ensureInitialized or ensureEnabled
 * before use. initSdk builds the SDK config from the session config, records elapsed-time stamps
 * in its extras and marks the SDK loaded once. Several accessors synchronize on the instance, and
 * OaidLoader locks the same monitor when it reads userId.
 */
package com.fenrizo.ads.gromore;

import app.ads.gromore.ChannelTag;
import app.ads.gromore.GromoreAdListener;
import app.util.factory.GenericDispatcher;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.byazt.av.s;
import com.byazt.fgj.wk;
import com.byazt.ks.f;
import com.byazt.ks.g;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class GroMoreSdkManager {
    /**
     * Last id accepted by setUserId; OaidLoader stores OAIDs here, and fetchDeviceId passes it to
     * decodeFirstValid.
     */
    public String userId;
    public Context context;
    public boolean initialized;
    public boolean ready;
    public boolean pending;
    public boolean loaded;
    public AdRequestConfig config;
    public boolean debug;
    /**
     * Tri-state switch: when non-null it decides ensureEnabled on its own; null defers to
     * config.muted.
     */
    public Boolean enabled;
    public boolean autoInit = true;

    /** The explicit ad switch, null while none is set; AdUtils reads it under this name. */
    public Boolean getEnabledOverride() {
        return enabled;
    }

    public final ArrayList queue = new ArrayList();

    /** The queued start callbacks, as the ad loader names {@link #queue}. */
    public ArrayList getCallbacks() {
        return queue;
    }

    public boolean isDebug() {
        return debug;
    }

    public final synchronized void setUserId(String id) {
        // A value trimToNull turns to null is ignored, so a blank id never replaces the stored
        // one.
        String cleanId = OaidSupport.OaidValues.trimToNull(id);
        if (cleanId == null) {
            return;
        }
        this.userId = cleanId;
    }

    public final synchronized String fetchDeviceId(AdRequestConfig config) {
        // Only userId, after three nulls, is passed to decodeFirstValid.
        return AppUtils.CommonUtils.decodeFirstValid(null, null, null, this.userId);
    }

    /** {@link #fetchDeviceId} under the name the feedback submit calls it by. */
    public final String getDeviceId(AdRequestConfig config) {
        return fetchDeviceId(config);
    }

    public final synchronized AdRequestConfig getConfig() {
        return this.config;
    }

    public final synchronized Context getContext() {
        return this.context;
    }

    public final synchronized void ensureEnabled() {
        // Readiness is checked first, so an uninitialized SDK fails with the not-initialized
        // message even when ads are off.
        ensureInitialized();
        AdRequestConfig sessionConfig = this.config;
        Boolean muteSwitch = this.enabled;
        // getClass() throws NullPointerException when configHolder is null, before the switch is
        // read.
        GroMoreSupport.configHolder.getClass();
        // Example: enabled null with muted false throws; enabled TRUE passes even with muted
        // false; enabled FALSE always throws.
        boolean disabled = muteSwitch != null
                ? !muteSwitch
                : sessionConfig == null || !sessionConfig.muted;
        if (disabled) {
            throw new IllegalStateException("Ads are disabled.");
        }
    }

    /** {@link #ensureInitialized} under the names other ad code calls it by. */
    public final void resolve() {
        ensureInitialized();
    }

    public final void ensureLoaded() {
        ensureInitialized();
    }

    public final void ensureInitialized() {
        // Needs ready set plus a config and a context; any one missing throws
        // IllegalStateException.
        if (!ready || config == null || context == null) {
            throw new IllegalStateException("GroMore SDK is not initialized.");
        }
    }

    /** The start listeners waiting for the SDK, taken as {@link #drainQueue} takes them. */
    public final ArrayList getStartListeners() {
        return drainQueue();
    }

    public final synchronized ArrayList drainQueue() {
        pending = false;
        // Copy first, then clear, under the lock: the caller keeps the callbacks, and a second
        // drain returns an empty list until more are queued.
        ArrayList tasks = new ArrayList(queue);
        queue.clear();
        return tasks;
    }

    public final void initSdk(GenericDispatcher executor) {
        Context appContext = context;
        AdRequestConfig adRequest = config;
        // Returns quietly when already loaded or before context and config are set, so a repeat
        // call does nothing.
        if (loaded || appContext == null || adRequest == null) {
            return;
        }
        long startAt = SystemClock.elapsedRealtime();
        String slotId = adRequest.adSlotId;
        String appId = adRequest.appKey;
        ChannelTag channel = new ChannelTag();
        channel.channel = "";
        String rawChannel = adRequest.channel;
        // Accepts 1 to 100 characters from the listed set; null or empty skips the match. Example:
        // "abc1" passes, while "abc 1" fails on the space.
        boolean validChannel = TextUtils.isEmpty(rawChannel) ? false : rawChannel.matches("[A-Za-z0-9-_]{1,100}");
        if (validChannel) {
            channel.channel = rawChannel;
        } else {
            // An invalid channel is not used; the tag keeps the empty string set above.
            f.g("TTMediationSDK", "\u6d41\u91cf\u5206\u7ec4channer\u5b57\u6bb5\u5b58\u5728\u4e0d\u5408\u6cd5\u8f93\u5165");
        }
        GromoreAdListener listener = new GromoreAdListener(0, false);
        listener.target = channel;
        boolean autoPlay = adRequest.autoPlay;
        Long startTime = startAt;
        HashMap extrasMap = new HashMap();
        // Elapsed time taken before wk.bm runs; csj_c_i_ts below is taken after it, so the pair
        // brackets that call.
        extrasMap.put("csj_b_st_ts", startTime);
        AdSdk.AdConfig sdkConfig = new AdSdk.AdConfig();
        sdkConfig.slotId = slotId;
        sdkConfig.appKey = appId;
        sdkConfig.autoPlay = autoPlay;
        sdkConfig.listener = listener;
        sdkConfig.extras = extrasMap;
        wk.bm(appContext);
        extrasMap.put("csj_c_i_ts", SystemClock.elapsedRealtime());
        // Published in the static holder and read back; a null there throws before loaded is set,
        // and from here the local config hides the field.
        AdSdk.ConfigHolder.config = sdkConfig;
        AdSdk.AdConfig config = AdSdk.ConfigHolder.config;
        if (config == null) {
            throw new IllegalArgumentException("TTAdConfig is null, please check.");
        }
        AdSdk.AdMediationHelper.initContext(appContext);
        // When g.bm() is false, a Map under live_init in the extras goes to setLiveInitExtra; any
        // other value type is ignored.
        if (!g.bm()) {
            Map sdkExtras = config.extras;
            if (sdkExtras != null) {
                Object rawLiveExtra = sdkExtras.get("live_init");
                if (rawLiveExtra instanceof Map) {
                    s.instance().setLiveInitExtra((Map) rawLiveExtra);
                }
            }
        }
        // Set last, so a throw anywhere above leaves loaded false and a later call tries again.
        loaded = true;
    }
}
