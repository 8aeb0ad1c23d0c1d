/*
 * Routes callbacks from ad network SDKs and from JSON, timeout, permission, scheduling and
 * activity hooks into whichever object a constructor stored in target, with adType telling the
 * methods that serve several routes which cast to use. Ad-network events are either packed into a
 * SparseArray of integer keys and passed to a loader's or ad wrapper's callback, or turned into
 * notify calls on a mediation bridge. Load callbacks create the ad wrapper on first use, and the
 * later show, click, close and reward callbacks stay silent while that wrapper or its callback is
 * null. A callback invoked on an instance whose target is of another type fails with a
 * ClassCastException.
 */
package app.ads.gromore;

import permission.GeolocationPermissionRequest;
import permission.PermissionDeniedListener;
import permission.PermissionResultListener;
import permission.PermissionUtils;

import ScreenHandlers.BodyConverter;
import ScreenHandlers.TimeoutRunnable;

import json.AdSdkRegistry;

import adn.AdnAdHolder;
import adn.AdnError;
import adn.ExpressAdnLoader;
import adn.FeedAdnAd;
import adn.FeedAdnEventListener;
import adn.FullScreenAdnLoader;
import adn.InterstitialAdnAd;
import adn.InterstitialAdnLoader;
import adn.NativeAdnAd;
import adn.NativeAdnEventListener;
import adn.NativeAdnLoader;
import adn.RewardAdnAd;
import adn.Route;
import adn.SplashAdnLoader;

import app.ads.util.AdUtils;
import app.collect.AdSupportUtils;
import app.util.ViewHelper;

import ad.mediation.task.BannerHolder;
import ad.mediation.task.GdtAdLoader;
import ad.mediation.task.GdtAdapterInit;
import ad.mediation.task.GdtInterstitialAd;
import ad.mediation.task.GdtNativeAd;
import ad.mediation.task.GdtNativeExpressAd;
import ad.mediation.task.GdtNativeVideoAd;

import config.ClientConfig;
import device.AdnFunctionRegistry;
import dispatch.DispatchAction;
import host.HostCallback;
import launcher.ActivityLauncher;
import request.Cancellation;
import request.ErrorCallback;
import threads.NamedThreadFactory;
import timeout.TimeoutGuard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.webkit.GeolocationPermissions;

import com.byazt.gbp.hk;
import com.byazt.gc.e;
import com.byazt.kri.au;
import com.byazt.kri.qu;
import com.byazt.mp.ra;
import com.byazt.te.bm;
import com.bytedance.msdk.adapter.gdt.base.ad.MediationNativeAd;
import com.bytedance.msdk.adapter.gdt.base.config.MediationInitConfig;
import com.bytedance.msdk.adapter.gdt.base.proto.MediationBaseAdBridge;
import com.bytedance.msdk.adapter.gdt.base.utils.MediationApiLog;
import com.bytedance.sdk.openadsdk.core.activity.base.TTNativePageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTVideoWebPageActivity;
import com.bytedance.sdk.openadsdk.core.activity.base.TTWebPageActivity;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.fenrizo.ads.gromore.AdConfigLoader;
import com.fenrizo.ads.gromore.AdConfigTask;
import com.fenrizo.ads.gromore.AdRequestConfig;
import com.fenrizo.ads.gromore.DelayedTask;
import com.fenrizo.ads.gromore.EventScheduler;
import com.fenrizo.ads.gromore.GroMoreSupport;
import com.fenrizo.ads.gromore.LogForwarder;
import com.fenrizo.ads.gromore.PreferenceStore;
import com.fenrizo.ads.gromore.UmengInitializer;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.ResponseBody;

/**
 * Shared listener: {@code adType} selects which object {@code target} is and how each callback is forwarded to it.
 */
public final class GromoreAdListener implements GromoreCallback, PermissionResultListener, BodyConverter, JsonSerializationContext, JsonDeserializationContext, HostCallback, NativeADUnifiedListener, UnifiedInterstitialADListener, NativeExpressMediaListener, RewardVideoADListener, SplashADListener, bm, ActivityLauncher, EventScheduler, OnGetOaidListener, UnifiedBannerADListener, GDTAppDialogClickListener {
    /**
     * Chosen by the constructor and never changed afterwards. Methods that serve several routes
     * switch on it, and a value with no case of its own falls to the default branch. In most of
     * those methods the default branch casts target to a mediation type such as GdtInterstitialAd
     * or GdtNativeExpressAd. The values 5, 16, 17, 19 and 21 are set by dedicated constructors.
     */
    public final int adType;
    /**
     * The object every callback acts on, and its type depends on the constructor.
     * GromoreAdListener(int) stores a main-thread Handler, or a TimeoutGuard for 19. The other
     * dedicated constructors store a ThreadPoolExecutor for 5, an AdConfigTask for 16, a
     * PreferenceStore for 17 and a DispatchAction for 21. The (int, Object) constructor stores
     * whatever it receives. The field is public and not final, so callers can replace it after
     * construction.
     */
    public Object target;
    /** The role objects of some constructors, under the names their users read them by. */
    public Object reader;
    /**
     * Set only by the Context constructor, to the same PreferenceStore that it puts in target. The
     * AdConfigLoader constructor sets reader the same way, to its AdConfigTask. Every other
     * constructor leaves both fields null.
     */
    public Object dataStore;

    /**
     * Generic constructor. The caller must pass a target whose class matches what the methods for
     * that adType cast to, for example a Route for the reward-video callbacks or a BannerHolder
     * with adType 27.
     */
    public GromoreAdListener(int n, Object object) {
        this.adType = n;
        this.target = object;
    }

    private void ignoreExpressVideoInit(NativeExpressADView nativeExpressADView) {
    }

    private void ignoreExpressVideoLoading(NativeExpressADView nativeExpressADView) {
    }

    private void ignoreExpressVideoPageOpen(NativeExpressADView nativeExpressADView) {
    }

    private void ignoreAdExpose() {
    }

    private void ignoreExpressVideoPageClose(NativeExpressADView nativeExpressADView) {
    }

    private void ignoreAdPresent() {
    }

    private void ignoreExpressVideoCached(NativeExpressADView nativeExpressADView) {
    }

    private void ignoreExpressVideoStart(NativeExpressADView nativeExpressADView) {
    }

    private void ignoreExpressVideoPause(NativeExpressADView nativeExpressADView) {
    }

    private void ignoreExpressVideoReady(NativeExpressADView nativeExpressADView, long l) {
    }

    private void ignoreRenderFail() {
    }

    private void ignoreNativeVideoInit(NativeExpressADView nativeExpressADView) {
    }

    private void ignoreRenderSuccess() {
    }

    private void ignoreNativeVideoLoading(NativeExpressADView nativeExpressADView) {
    }

    private void ignoreVideoCached() {
    }

    private void ignoreNativeVideoPageOpen(NativeExpressADView nativeExpressADView) {
    }

    private void ignoreNativeVideoPageClose(NativeExpressADView nativeExpressADView) {
    }

    private void ignoreAdLeftApplication() {
    }

    private void ignoreNativeVideoCached(NativeExpressADView nativeExpressADView) {
    }

    private void ignoreAdOpened() {
    }

    private void ignoreNativeExpressVideoInit(NativeExpressADView nativeExpressADView) {
    }

    private void ignoreNativeExpressVideoLoading(NativeExpressADView nativeExpressADView) {
    }

    private void ignoreNativeExpressVideoPageOpen(NativeExpressADView nativeExpressADView) {
    }

    private void ignoreNativeVideoReady(NativeExpressADView nativeExpressADView, long l) {
    }

    private void ignoreNativeExpressVideoPageClose(NativeExpressADView nativeExpressADView) {
    }

    private void ignoreNativeExpressVideoCached(NativeExpressADView nativeExpressADView) {
    }

    private void ignoreAdClosed() {
    }

    private void ignoreNativeExpressVideoReady(NativeExpressADView nativeExpressADView, long l) {
    }

    private void ignoreAdClicked() {
    }

    private void ignoreAdExposure() {
    }

    /**
     * Prefers the device id from the shared GroMore settings for this request, and falls back to
     * the one AdnFunctionRegistry reads from the context. This method uses neither target nor
     * adType.
     */
    public String resolveDeviceId(Context context, AdRequestConfig adRequestConfig) {
        String string2 = AdSupportUtils.trimToNull(GroMoreSupport.configHolder.settings.getDeviceId(adRequestConfig));
        // Both values pass through AdSupportUtils.trimToNull, so null is returned only when both
        // lookups come back null after trimming.
        if (string2 != null) {
            return string2;
        }
        return AdSupportUtils.trimToNull(AdnFunctionRegistry.getDeviceId(context));
    }

    /**
     * Posts the task on the Handler held in target. Math.max clamps a negative delay to 0, so for
     * l = -50 the task is posted with delay 0 and runs on the handler's next turn. Only instances
     * whose target is a Handler can use this, such as those built by GromoreAdListener(int) with
     * any value other than 19.
     */
    @Override
    public void schedule(DelayedTask delayedTask, long l) {
        ((Handler) this.target).postDelayed(delayedTask, Math.max(0L, l));
    }

    @Override
    public void bm(View view) {
    }

    /**
     * Delegates the response body to the BodyConverter held in target. Its result is wrapped in
     * Optional.ofNullable, so a null conversion becomes Optional.empty() instead of null.
     */
    @Override
    public Object convert(Object object) {
        ResponseBody responseBody = (ResponseBody) object;
        return Optional.ofNullable(((BodyConverter) this.target).convert(responseBody));
    }

    @Override
    public Object deserialize(JsonElement jsonElement, Type type) {
        // Uses the Gson instance of the AdSdkRegistry in target, so the type adapters registered
        // on that Gson apply. Both serialize overloads use the same instance.
        return ((AdSdkRegistry) this.target).gson.fromJson(jsonElement, type);
    }

    /**
     * Runs the success action once, unless the guard already finished or the request was cancelled.
     */
    public void onComplete() {
        TimeoutGuard timeoutGuard = (TimeoutGuard) this.target;
        // Whichever of onComplete and onFailure sets finished first wins, and any later call to
        // either one returns without effect.
        if (((AtomicBoolean) timeoutGuard.finished).compareAndSet(false, true)) {
            ((Handler) timeoutGuard.handler).removeCallbacks((TimeoutRunnable) timeoutGuard.timeoutTask);
            // The pending timeout is removed before the cancellation check. A cancelled request
            // therefore also loses its timeout task, but gets neither the success action nor the
            // error.
            if (!((Cancellation) timeoutGuard.cancellation).isCancelled()) {
                ((Runnable) timeoutGuard.successAction).run();
            }
        }
    }

    /**
     * Reward-video click. It needs the RewardAdnAd created by onADLoad or onVideoCached, so a
     * click that comes before that wrapper exists, or while the wrapper has no callback, is
     * dropped.
     */
    @Override
    public void onADClick() {
        AdUtils.logDebug("adn onADClick");
        RewardAdnAd rewardAdnAd = ((Route) this.target).adnAd;
        if (rewardAdnAd == null) return;
        if (rewardAdnAd.callback == null) return;
        SparseArray<Object> sparseArray = new SparseArray<>();
        // Builds the same two-key payload shape that onADLoad writes with put, here with 60004 and
        // Void.class. The click handlers on all the adn paths use this same 60004.
        ViewHelper.putIdAndClass(60004, sparseArray, -99999987, -99999985, Void.class);
        rewardAdnAd.callback.apply(sparseArray);
    }

    @Override
    public void onADClicked() {
        // Interstitial, full-screen, splash and banner clicks all come through this method. The
        // adn loaders (8, 9 and 13) forward 60004 to their wrapper's callback. The banner (27) and
        // the default GdtInterstitialAd path send 1009 to the bridge's mGMAd instead, so the same
        // click maps to a different code on each route.
        switch (this.adType) {
            case 8: {
                AdUtils.logDebug("onADClicked");
                InterstitialAdnAd adnAd = ((FullScreenAdnLoader) this.target).adnAd;
                if (adnAd != null && adnAd.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    ViewHelper.putIdAndClass(60004, sparseArray, -99999987, -99999985, Void.class);
                    adnAd.callback.apply(sparseArray);
                }
                return;
            }
            case 9: {
                AdUtils.logDebug("onADClicked");
                InterstitialAdnAd adnAd = ((InterstitialAdnLoader) this.target).adnAd;
                if (adnAd != null && adnAd.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    ViewHelper.putIdAndClass(60004, sparseArray, -99999987, -99999985, Void.class);
                    adnAd.callback.apply(sparseArray);
                }
                return;
            }
            case 13: {
                AdUtils.logDebug("onADClicked");
                // The splash wrapper is created by onADLoaded(long), so a click that arrives
                // before that load is dropped.
                AdnAdHolder holder = ((SplashAdnLoader) this.target).adnAd;
                if (holder != null && holder.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    ViewHelper.putIdAndClass(60004, sparseArray, -99999987, -99999985, Void.class);
                    holder.callback.apply(sparseArray);
                }
                return;
            }
            case 27: {
                // BannerHolder is used as a MediationBaseAdBridge, so this reads its inherited
                // mGMAd field, and nothing is sent while that field is null.
                MediationBaseAdBridge bridge = (BannerHolder) this.target;
                if (bridge.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    ViewHelper.putIdAndClass(1009, sparseArray, -99999987, -99999985, Void.class);
                    bridge.mGMAd.apply(sparseArray);
                }
                return;
            }
            // Every adType other than 8, 9, 13 and 27 lands here, so target must be a
            // GdtInterstitialAd.
            default: {
                MediationApiLog.i("TMe", "GdtInterstitialLoader onADClicked");
                MediationBaseAdBridge bridge = (GdtInterstitialAd) this.target;
                if (bridge.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    ViewHelper.putIdAndClass(1009, sparseArray, -99999987, -99999985, Void.class);
                    bridge.mGMAd.apply(sparseArray);
                }
                return;
            }
        }
    }

    @Override
    public void onADClose() {
        // Reward-video close sends 60006, the same code that the adn interstitials send from
        // onADClosed.
        AdUtils.logDebug("adn onADClose");
        RewardAdnAd rewardAdnAd = ((Route) this.target).adnAd;
        if (rewardAdnAd == null) return;
        if (rewardAdnAd.callback == null) return;
        SparseArray<Object> sparseArray = new SparseArray<>();
        ViewHelper.putIdAndClass(60006, sparseArray, -99999987, -99999985, Void.class);
        rewardAdnAd.callback.apply(sparseArray);
    }

    @Override
    public void onADClosed() {
        // Splash ads report their closing through onADDismissed, which sends 60013. Here the adn
        // interstitials send 60006 and the bridges send 1014.
        switch (this.adType) {
            case 8: {
                AdUtils.logDebug("onADClose");
                InterstitialAdnAd adnAd = ((FullScreenAdnLoader) this.target).adnAd;
                if (adnAd != null && adnAd.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    ViewHelper.putIdAndClass(60006, sparseArray, -99999987, -99999985, Void.class);
                    adnAd.callback.apply(sparseArray);
                }
                return;
            }
            case 9: {
                AdUtils.logDebug("onADClose");
                InterstitialAdnAd adnAd = ((InterstitialAdnLoader) this.target).adnAd;
                if (adnAd != null && adnAd.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    ViewHelper.putIdAndClass(60006, sparseArray, -99999987, -99999985, Void.class);
                    adnAd.callback.apply(sparseArray);
                }
                return;
            }
            case 27: {
                MediationBaseAdBridge bridge = (BannerHolder) this.target;
                if (bridge.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    ViewHelper.putIdAndClass(1014, sparseArray, -99999987, -99999985, Void.class);
                    bridge.mGMAd.apply(sparseArray);
                }
                return;
            }
            default: {
                MediationApiLog.i("TMe", "GdtInterstitialLoader onADClosed");
                MediationBaseAdBridge bridge = (GdtInterstitialAd) this.target;
                if (bridge.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    ViewHelper.putIdAndClass(1014, sparseArray, -99999987, -99999985, Void.class);
                    bridge.mGMAd.apply(sparseArray);
                }
                return;
            }
        }
    }

    @Override
    public void onADDismissed() {
        AdUtils.logDebug("onADDismissed");
        // Like the splash click, this needs the wrapper that onADLoaded(long) creates, and a
        // dismissal before that is dropped.
        AdnAdHolder holder = ((SplashAdnLoader) this.target).adnAd;
        if (holder == null) return;
        if (holder.callback == null) return;
        SparseArray<Object> sparseArray = new SparseArray<>();
        ViewHelper.putIdAndClass(60013, sparseArray, -99999987, -99999985, Void.class);
        holder.callback.apply(sparseArray);
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onADExposure() {
        // Exposure maps to 60009 on the adn paths and to 1008 on the bridges. The empty onADExpose
        // above does nothing for any route.
        switch (this.adType) {
            case 8: {
                AdUtils.logDebug("onADExposure");
                InterstitialAdnAd adnAd = ((FullScreenAdnLoader) this.target).adnAd;
                if (adnAd != null && adnAd.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    ViewHelper.putIdAndClass(60009, sparseArray, -99999987, -99999985, Void.class);
                    adnAd.callback.apply(sparseArray);
                }
                return;
            }
            case 9: {
                AdUtils.logDebug("onADExposure");
                InterstitialAdnAd adnAd = ((InterstitialAdnLoader) this.target).adnAd;
                if (adnAd != null && adnAd.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    ViewHelper.putIdAndClass(60009, sparseArray, -99999987, -99999985, Void.class);
                    adnAd.callback.apply(sparseArray);
                }
                return;
            }
            case 13: {
                AdUtils.logDebug("onADExposure");
                AdnAdHolder holder = ((SplashAdnLoader) this.target).adnAd;
                if (holder != null && holder.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    ViewHelper.putIdAndClass(60009, sparseArray, -99999987, -99999985, Void.class);
                    holder.callback.apply(sparseArray);
                }
                return;
            }
            case 27: {
                MediationBaseAdBridge bridge = (BannerHolder) this.target;
                if (bridge.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    ViewHelper.putIdAndClass(1008, sparseArray, -99999987, -99999985, Void.class);
                    bridge.mGMAd.apply(sparseArray);
                }
                return;
            }
            default: {
                MediationApiLog.i("TMe", "GdtInterstitialLoader onADExposure");
                MediationBaseAdBridge bridge = (GdtInterstitialAd) this.target;
                if (bridge.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    ViewHelper.putIdAndClass(1008, sparseArray, -99999987, -99999985, Void.class);
                    bridge.mGMAd.apply(sparseArray);
                }
                return;
            }
        }
    }

    @Override
    public void onADLeftApplication() {
        // adType 8 breaks out without forwarding anything. adType 9 sends 60012 and the bridges
        // send 1016. There is no splash case, so every adType other than 8, 9 and 27 is handled as
        // a GdtInterstitialAd.
        switch (this.adType) {
            case 8:
                break;
            case 9: {
                AdUtils.logDebug("onADLeftApplication");
                InterstitialAdnAd adnAd = ((InterstitialAdnLoader) this.target).adnAd;
                if (adnAd != null && adnAd.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    ViewHelper.putIdAndClass(60012, sparseArray, -99999987, -99999985, Void.class);
                    adnAd.callback.apply(sparseArray);
                }
                break;
            }
            case 27: {
                MediationBaseAdBridge bridge = (BannerHolder) this.target;
                if (bridge.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    ViewHelper.putIdAndClass(1016, sparseArray, -99999987, -99999985, Void.class);
                    bridge.mGMAd.apply(sparseArray);
                }
                return;
            }
            default: {
                MediationApiLog.i("TMe", "GdtInterstitialLoader onADLeftApplication");
                MediationBaseAdBridge bridge = (GdtInterstitialAd) this.target;
                if (bridge.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    ViewHelper.putIdAndClass(1016, sparseArray, -99999987, -99999985, Void.class);
                    bridge.mGMAd.apply(sparseArray);
                }
                return;
            }
        }
    }

    @Override
    public void onADLoad() {
        // Reward video loaded. The RewardAdnAd around the route's RewardVideoAD is built only
        // once, so a later onVideoCached reuses it and the caller receives the same object under
        // key 50005 both times.
        AdUtils.logDebug("adn onADLoad");
        Route route = (Route) this.target;
        // Without a callback the wrapper is not created either. Show, click and reward events
        // therefore stay dropped until a load callback runs while a callback is set.
        if (route.callback == null) return;
        if (route.adnAd == null) {
            RewardVideoAD rewardVideoAD = route.rewardVideoAD;
            RewardAdnAd rewardAdnAd = new RewardAdnAd(1);
            rewardAdnAd.rewardVideoAD = rewardVideoAD;
            route.adnAd = rewardAdnAd;
        }
        SparseArray<Object> sparseArray = new SparseArray<Object>();
        // The payload holds 60000 under -99999987, null under -99999985 and the wrapper under
        // 50005. onError uses 60001 instead, with an AdnError under 50006.
        sparseArray.put(-99999987, 60000);
        sparseArray.put(-99999985, null);
        sparseArray.put(50005, route.adnAd);
        route.callback.apply(sparseArray);
    }

    @Override
    public void onADLoaded(long l) {
        // Splash loaded. Besides the wrapper under 50005, this passes the SDK's expire timestamp l
        // under key 50012.
        AdUtils.logDebug(new StringBuilder().append("onADLoaded expireTimestamp = ").append(l).toString());
        SplashAdnLoader splashLoader = (SplashAdnLoader) this.target;
        if (splashLoader.callback == null) return;
        if (splashLoader.adnAd == null) {
            SplashAD splashAD = splashLoader.splashAD;
            AdnAdHolder holder = new AdnAdHolder(1);
            holder.ad = splashAD;
            // The owner field links the wrapper back to the loader that created it.
            holder.owner = splashLoader;
            splashLoader.adnAd = holder;
        }
        SparseArray<Object> sparseArray = new SparseArray<Object>();
        sparseArray.put(-99999987, 60000);
        sparseArray.put(-99999985, null);
        sparseArray.put(50005, splashLoader.adnAd);
        sparseArray.put(50012, l);
        splashLoader.callback.apply(sparseArray);
    }

    @Override
    public void onADOpened() {
        // adType 8 ignores this event and 9 sends 60011. Every other value goes to the
        // GdtInterstitialAd bridge with 1015.
        switch (this.adType) {
            case 8:
                break;
            case 9: {
                AdUtils.logDebug("onADOpened");
                InterstitialAdnAd adnAd = ((InterstitialAdnLoader) this.target).adnAd;
                if (adnAd != null && adnAd.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    ViewHelper.putIdAndClass(60011, sparseArray, -99999987, -99999985, Void.class);
                    adnAd.callback.apply(sparseArray);
                }
                break;
            }
            default: {
                MediationApiLog.i("TMe", "GdtInterstitialLoader onADOpened");
                MediationBaseAdBridge bridge = (GdtInterstitialAd) this.target;
                if (bridge.mGMAd != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    ViewHelper.putIdAndClass(1015, sparseArray, -99999987, -99999985, Void.class);
                    bridge.mGMAd.apply(sparseArray);
                }
                return;
            }
        }
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onADReceive() {
        // For interstitials and banners, receive is the load signal. The adn loaders send 60008
        // together with the wrapper. The banner and the default interstitial first record price
        // data and then call notifyAdSuccess.
        switch (this.adType) {
            case 8: {
                AdUtils.logDebug("adn onADReceive");
                FullScreenAdnLoader loader = (FullScreenAdnLoader) this.target;
                if (loader.callback != null) {
                    if (loader.adnAd == null) {
                        UnifiedInterstitialAD unifiedInterstitialAD = loader.interstitialAD;
                        // Full-screen wrappers are built with InterstitialAdnAd(0) and plain
                        // interstitial ones (case 9) with InterstitialAdnAd(1). onVideoCached
                        // builds the same kind, so whichever of the two callbacks arrives first
                        // creates the wrapper.
                        InterstitialAdnAd adnAd = new InterstitialAdnAd(0);
                        adnAd.interstitialAD = unifiedInterstitialAD;
                        loader.adnAd = adnAd;
                    }
                    SparseArray<Object> sparseArray = new SparseArray<Object>();
                    sparseArray.put(-99999987, 60008);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50005, loader.adnAd);
                    loader.callback.apply(sparseArray);
                }
                return;
            }
            case 9: {
                AdUtils.logDebug("adn onADReceive");
                InterstitialAdnLoader loader = (InterstitialAdnLoader) this.target;
                if (loader.callback != null) {
                    if (loader.adnAd == null) {
                        UnifiedInterstitialAD unifiedInterstitialAD = loader.interstitialAD;
                        InterstitialAdnAd adnAd = new InterstitialAdnAd(1);
                        adnAd.interstitialAD = unifiedInterstitialAD;
                        loader.adnAd = adnAd;
                    }
                    SparseArray<Object> sparseArray = new SparseArray<Object>();
                    sparseArray.put(-99999987, 60008);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50005, loader.adnAd);
                    loader.callback.apply(sparseArray);
                }
                return;
            }
            case 27: {
                BannerHolder bannerHolder = (BannerHolder) this.target;
                // callbackSent makes the banner report at most once: success here or failure in
                // onNoAD, whichever comes first. A second receive, or a receive after a failure,
                // is ignored.
                if (!bannerHolder.callbackSent) {
                    bannerHolder.callbackSent = true;
                    UnifiedBannerView bannerView = bannerHolder.bannerView;
                    GdtAdLoader adLoader = bannerHolder.adLoader;
                    if (bannerView != null) {
                        // Under client bidding the eCPM is stored, and any value of 0 or below
                        // becomes 0.0, so -1 becomes 0.0 while 350 stays 350.0. Under multi-level
                        // bidding the eCPM level is stored instead. Neither is read when
                        // bannerView is null, and success is still reported in that case.
                        if (adLoader.loaderImpl.isClientBidding()) {
                            int ecpm = bannerHolder.bannerView.getECPM();
                            bannerHolder.setCpm(ecpm > 0 ? ecpm : 0.0);
                        } else if (adLoader.loaderImpl.isMultiBidding()) {
                            bannerHolder.setCpmLevel(bannerHolder.bannerView.getECPMLevel());
                        }
                    }
                    adLoader.loaderImpl.notifyAdSuccess(bannerHolder, bannerHolder.mGMAd);
                }
                return;
            }
            default: {
                MediationApiLog.i("TMe", "GdtInterstitialLoader onADReceive");
                GdtInterstitialAd interstitialAd = (GdtInterstitialAd) this.target;
                if (interstitialAd.loaderImpl.isClientBidding()) {
                    // Only the value -1 is replaced by 0.0 here, and any other eCPM, including 0,
                    // is stored as it is.
                    double d = interstitialAd.interstitialAD.getECPM() != -1 ? (double) interstitialAd.interstitialAD.getECPM() : 0.0;
                    interstitialAd.setCpm(d);
                    MediationApiLog.i("TMe", new StringBuilder().append("GdtInterstitialLoader GDT_clientBidding 插屏 返回的 cpm价格：").append(interstitialAd.interstitialAD.getECPM()).toString());
                } else if (interstitialAd.loaderImpl.isMultiBidding()) {
                    interstitialAd.setLevelTag(interstitialAd.interstitialAD.getECPMLevel());
                    MediationApiLog.i("TMe", new StringBuilder().append("GdtInterstitialLoader GDT_多阶底价 插屏 返回的价格标签：").append(interstitialAd.interstitialAD.getECPMLevel()).toString());
                }
                // Image mode 5 is chosen when the SDK reports ad pattern type 2, and 3 otherwise.
                // It is set before notifyAdSuccess, so the bridge already holds it when success is
                // reported.
                interstitialAd.setImageMode(interstitialAd.interstitialAD.getAdPatternType() == 2 ? 5 : 3);
                interstitialAd.loaderImpl.notifyAdSuccess(interstitialAd, interstitialAd.mGMAd);
                return;
            }
        }
    }

    @Override
    public void onADShow() {
        // Reward-video show sends 60002, and like the click it needs the wrapper and its callback
        // to exist.
        AdUtils.logDebug("adn onADShow");
        RewardAdnAd rewardAdnAd = ((Route) this.target).adnAd;
        if (rewardAdnAd == null) return;
        if (rewardAdnAd.callback == null) return;
        SparseArray<Object> sparseArray = new SparseArray<>();
        ViewHelper.putIdAndClass(60002, sparseArray, -99999987, -99999985, Void.class);
        rewardAdnAd.callback.apply(sparseArray);
    }

    @Override
    public void onADTick(long l) {
    }

    @Override
    public void onButtonClick(int n) {
        // App-dialog button clicks go to the init callback of the adapter's MediationInitConfig,
        // with 8212 and the clicked value n under key 8095. Nothing is sent before initConfig and
        // its callback exist.
        GdtAdapterInit adapterInit = (GdtAdapterInit) this.target;
        MediationInitConfig initConfig = adapterInit.initConfig;
        if (initConfig == null) return;
        if (initConfig.getInitCallback() == null) return;
        SparseArray<Object> sparseArray = new SparseArray<>();
        ViewHelper.putIdAndClass(8212, sparseArray, -99999987, -99999985, Void.class);
        sparseArray.put(8095, n);
        adapterInit.initConfig.getInitCallback().apply(sparseArray);
    }

    @Override
    public void onError(AdError adError) {
        // Reward video load failure. The SDK AdError is wrapped in an AdnError under 50006 with
        // 60001. Like onADLoad, this goes to the route's own callback, not to the wrapper's.
        AdUtils.logDebug(new StringBuilder().append("adnOnError adError = ").append(adError).toString());
        Route route = (Route) this.target;
        if (route.callback == null) return;
        SparseArray<Object> sparseArray = new SparseArray<Object>();
        sparseArray.put(-99999987, 60001);
        sparseArray.put(-99999985, null);
        sparseArray.put(50006, new AdnError(adError));
        route.callback.apply(sparseArray);
    }

    @Override
    public void onGetOaid(String string2) {
        // Passes the received string to the LogForwarder held in target.
        LogForwarder logForwarder = (LogForwarder) this.target;
        Object object = UmengInitializer.INSTANCE;
        logForwarder.onMessage(string2);
    }

    @Override
    public void onNoAD(AdError adError) {
        // Load failure for most routes. The adn routes (7, 8, 9 and 13) send 60001 with an
        // AdnError. Route 11 delegates to NativeAdnLoader.notifyLoadFailed. The bridge routes call
        // notifyAdFailed with the SDK's code and message.
        switch (this.adType) {
            case 7: {
                AdUtils.logDebug(new StringBuilder().append("onNoAD adError = ").append(adError).toString());
                AdnAdHolder holder = (AdnAdHolder) this.target;
                if (holder.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<Object>();
                    sparseArray.put(-99999987, 60001);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50006, new AdnError(adError));
                    holder.callback.apply(sparseArray);
                }
                return;
            }
            case 8: {
                AdUtils.logDebug(new StringBuilder().append("adnOnError adError = ").append(adError).toString());
                FullScreenAdnLoader loader = (FullScreenAdnLoader) this.target;
                if (loader.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<Object>();
                    sparseArray.put(-99999987, 60001);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50006, new AdnError(adError));
                    loader.callback.apply(sparseArray);
                }
                return;
            }
            case 9: {
                AdUtils.logDebug(new StringBuilder().append("adnOnError adError = ").append(adError).toString());
                InterstitialAdnLoader loader = (InterstitialAdnLoader) this.target;
                if (loader.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<Object>();
                    sparseArray.put(-99999987, 60001);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50006, new AdnError(adError));
                    loader.callback.apply(sparseArray);
                }
                return;
            }
            case 11:
                AdUtils.logDebug(new StringBuilder().append("onNoAD adError = ").append(adError).toString());
                NativeAdnLoader.notifyLoadFailed((NativeAdnLoader) this.target, adError);
                return;
            case 13: {
                AdUtils.logDebug(new StringBuilder().append("onNoAD adError = ").append(adError).toString());
                SplashAdnLoader splashLoader = (SplashAdnLoader) this.target;
                if (splashLoader.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<Object>();
                    sparseArray.put(-99999987, 60001);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50006, new AdnError(adError));
                    splashLoader.callback.apply(sparseArray);
                }
                return;
            }
            case 26: {
                GdtAdLoader adLoader = (GdtAdLoader) this.target;
                // A null error still fails the load, with code 80001 and a fixed message.
                if (adError != null) {
                    adLoader.loaderImpl.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    adLoader.loaderImpl.notifyAdFailed(80001, "error is null");
                }
                return;
            }
            case 27: {
                BannerHolder bannerHolder = (BannerHolder) this.target;
                if (!bannerHolder.callbackSent) {
                    bannerHolder.callbackSent = true;
                    // Shares the callbackSent flag with onADReceive. A null error is reported with
                    // code -1 and a fixed message.
                    bannerHolder.adLoader.loaderImpl.notifyAdFailed(adError != null ? adError.getErrorCode() : -1,
                            adError != null ? adError.getErrorMsg() : "位置错误");
                }
                return;
            }
            default: {
                MediationApiLog.i("TMe", "GdtInterstitialLoader onNoAD");
                GdtInterstitialAd interstitialAd = (GdtInterstitialAd) this.target;
                // Same null handling as case 26: code 80001 with a fixed message when the SDK
                // passes no error.
                if (adError != null) {
                    interstitialAd.loaderImpl.notifyAdFailed(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    interstitialAd.loaderImpl.notifyAdFailed(80001, "暂无广告");
                }
                return;
            }
        }
    }

    @Override
    public void onRenderFail() {
        int n = this.adType;
    }

    @Override
    public void onRenderSuccess() {
        int n = this.adType;
    }

    @Override
    public void onReward(Map map) {
        // Reward granted. The SDK's map is forwarded unchanged under key 50010, with 60007.
        ViewHelper.logWithValue("adn onReward map = ", map);
        RewardAdnAd rewardAdnAd = ((Route) this.target).adnAd;
        if (rewardAdnAd == null) return;
        if (rewardAdnAd.callback == null) return;
        SparseArray<Object> sparseArray = new SparseArray<>();
        ViewHelper.putIdAndClass(60007, sparseArray, -99999987, -99999985, Void.class);
        sparseArray.put(50010, map);
        rewardAdnAd.callback.apply(sparseArray);
    }

    @Override
    public void onVideoCached() {
        // Video cached counts as a load for the full-screen (8) and reward (12) routes. They send
        // 60003 and create the wrapper if onADReceive or onADLoad has not already done so. adType
        // 9 and all other values ignore this event.
        switch (this.adType) {
            case 8: {
                AdUtils.logDebug("adn onVideoCached");
                FullScreenAdnLoader loader = (FullScreenAdnLoader) this.target;
                if (loader.callback != null) {
                    if (loader.adnAd == null) {
                        UnifiedInterstitialAD unifiedInterstitialAD = loader.interstitialAD;
                        InterstitialAdnAd adnAd = new InterstitialAdnAd(0);
                        adnAd.interstitialAD = unifiedInterstitialAD;
                        loader.adnAd = adnAd;
                    }
                    SparseArray<Object> sparseArray = new SparseArray<Object>();
                    sparseArray.put(-99999987, 60003);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50005, loader.adnAd);
                    loader.callback.apply(sparseArray);
                }
                return;
            }
            case 9:
                break;
            case 12: {
                AdUtils.logDebug("adn onVideoCached");
                Route route = (Route) this.target;
                if (route.callback != null) {
                    if (route.adnAd == null) {
                        RewardVideoAD rewardVideoAD = route.rewardVideoAD;
                        RewardAdnAd rewardAdnAd = new RewardAdnAd(1);
                        rewardAdnAd.rewardVideoAD = rewardVideoAD;
                        route.adnAd = rewardAdnAd;
                    }
                    SparseArray<Object> sparseArray = new SparseArray<Object>();
                    sparseArray.put(-99999987, 60003);
                    sparseArray.put(-99999985, null);
                    sparseArray.put(50005, route.adnAd);
                    route.callback.apply(sparseArray);
                }
                break;
            }
            default:
                return;
        }
    }

    @Override
    public void onVideoComplete() {
        // Reward video finished, sent as 60005 through the wrapper's callback. A null wrapper or
        // callback drops it.
        AdUtils.logDebug("adn onVideoComplete");
        RewardAdnAd rewardAdnAd = ((Route) this.target).adnAd;
        if (rewardAdnAd == null) return;
        if (rewardAdnAd.callback == null) return;
        SparseArray<Object> sparseArray = new SparseArray<>();
        ViewHelper.putIdAndClass(60005, sparseArray, -99999987, -99999985, Void.class);
        rewardAdnAd.callback.apply(sparseArray);
    }

    @Override
    public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
        // The express loader (10) gets 60010, with the AdnError under 50006. The native video
        // route (24) and the default express bridge call notifyOnVideoError, with code 80004 when
        // the SDK passes no error.
        switch (this.adType) {
            case 10: {
                AdUtils.logDebug(new StringBuilder().append("onVideoError nativeExpressADView = ").append(nativeExpressADView).append(" adError = ").append(adError).toString());
                ExpressAdnLoader loader = (ExpressAdnLoader) this.target;
                if (loader.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<Object>();
                    sparseArray.put(-99999987, 60010);
                    // Unlike the load payloads, the second key holds Void.class here rather than
                    // null.
                    sparseArray.put(-99999985, Void.class);
                    sparseArray.put(50006, new AdnError(adError));
                    loader.callback.apply(sparseArray);
                }
                return;
            }
            case 24: {
                MediationNativeAd nativeAd = (GdtNativeVideoAd) this.target;
                if (adError != null) {
                    nativeAd.notifyOnVideoError(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    nativeAd.notifyOnVideoError(80004, "aderror is null");
                }
                return;
            }
            default: {
                MediationNativeAd nativeAd = (GdtNativeExpressAd) this.target;
                if (adError != null) {
                    nativeAd.notifyOnVideoError(adError.getErrorCode(), adError.getErrorMsg());
                } else {
                    nativeAd.notifyOnVideoError(80004, "aderror is null");
                }
                return;
            }
        }
    }

    @Override
    public void onVideoInit(NativeExpressADView nativeExpressADView) {
        // This hook and the other view-based video hooks that only read adType do nothing for any
        // route. Among the view-based hooks, only error, pause, start and complete are forwarded.
        int n = this.adType;
    }

    @Override
    public void onVideoLoading(NativeExpressADView nativeExpressADView) {
        int n = this.adType;
    }

    @Override
    public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
        int n = this.adType;
    }

    @Override
    public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
        int n = this.adType;
    }

    @Override
    public void onVideoPause(NativeExpressADView nativeExpressADView) {
        // The express loader route (10) ignores pause. Route 24 and the default forward it to
        // their bridge.
        switch (this.adType) {
            case 10:
                break;
            case 24:
                ((GdtNativeVideoAd) this.target).notifyOnVideoPause();
                break;
            default:
                ((GdtNativeExpressAd) this.target).notifyOnVideoPause();
                return;
        }
    }

    @Override
    public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
        int n = this.adType;
    }

    @Override
    public void onVideoStart(NativeExpressADView nativeExpressADView) {
        // Start follows the same split as pause: route 10 ignores it, and 24 and the default
        // notify their bridge.
        switch (this.adType) {
            case 10:
                break;
            case 24:
                ((GdtNativeVideoAd) this.target).notifyOnVideoStart();
                break;
            default:
                ((GdtNativeExpressAd) this.target).notifyOnVideoStart();
                return;
        }
    }

    @Override
    public JsonElement serialize(Object object) {
        // Converts using the object's runtime class, through the same Gson as deserialize.
        return ((AdSdkRegistry) this.target).gson.toJsonTree(object);
    }

    @Override
    public void startActivity(Intent intent) {
        ((Activity) this.target).startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int n) {
        ((Activity) this.target).startActivityForResult(intent, n);
    }

    /** {@link #onFailure} under the name the ad loader calls it by. */
    public void failIfNotTimedOut(int code, String message) {
        onFailure(code, message);
    }

    /** {@link #onComplete} under the name the ad loader calls it by. */
    public void runIfNotTimedOut() {
        onComplete();
    }

    /**
     * Reports the error once, unless the guard already finished or the request was cancelled.
     */
    public void onFailure(int code, String message) {
        TimeoutGuard timeoutGuard = (TimeoutGuard) this.target;
        // Same single-winner rule as onComplete: once either one has run, this returns without
        // calling errorCallback.
        if (((AtomicBoolean) timeoutGuard.finished).compareAndSet(false, true)) {
            ((Handler) timeoutGuard.handler).removeCallbacks((TimeoutRunnable) timeoutGuard.timeoutTask);
            // A cancelled request has its timeout removed but gets no error callback.
            if (!((Cancellation) timeoutGuard.cancellation).isCancelled()) {
                ((ErrorCallback) timeoutGuard.errorCallback).onError(code, message);
            }
        }
    }

    @Override
    public void onPermissionsResult(String[] permissions, Bundle bundle) {
        // Only results tagged with KEY_FROM_INTENTION 96 are handled. Any other result leaves the
        // pending geolocation callback untouched.
        if (bundle.getInt("KEY_FROM_INTENTION") == 96) {
            GeolocationPermissionRequest request = (GeolocationPermissionRequest) this.target;
            // The request holds its context through a WeakReference, so get() returns null once
            // the context is collected, and that null goes straight to hasPermissions.
            boolean granted = PermissionUtils.hasPermissions((Context) request.contextRef.get(), permissions);
            GeolocationPermissions.Callback callback = request.callback;
            if (callback != null) {
                if (granted) {
                    // The third argument false tells WebView not to retain the decision, so the
                    // origin will be asked again later.
                    callback.invoke(request.origin, true, false);
                } else {
                    callback.invoke(request.origin, false, false);
                }
                // Clearing callback and origin makes a repeated result for the same request a
                // no-op toward WebView. The denied listener below can still fire again.
                request.callback = null;
                request.origin = null;
            }
            // The denied listener receives PermissionUtils.LOCATION_PERMISSIONS, not the array
            // that was checked.
            if (!granted && request.listenerRef.get() != null) {
                ((PermissionDeniedListener) request.listenerRef.get()).onPermissionsDenied(PermissionUtils.LOCATION_PERMISSIONS);
            }
        }
    }

    /**
     * Ignores bl and leaves target null. Target must be assigned before any callback that casts
     * it.
     */
    public GromoreAdListener(int n, boolean bl) {
        this.adType = n;
    }

    @Override
    public void bm(int n) {
        WeakReference weakReference = TTNativePageActivity.YqZaKm;
        // Acts on a TTNativePageActivity held in target. When the activity's intent is null
        // nothing happens and the activity does not finish.
        TTNativePageActivity tTNativePageActivity = (TTNativePageActivity) this.target;
        Intent intent = tTNativePageActivity.getIntent();
        if (intent != null) {
            Reference dialogReference;
            // The null check on YqZaKm runs before its get(), thanks to short-circuit evaluation.
            // The replace branch needs both the is_replace_dialog extra and a live reference.
            if (intent.getBooleanExtra("is_replace_dialog", false) && (dialogReference = TTNativePageActivity.YqZaKm) != null && dialogReference.get() != null) {
                ((hk) TTNativePageActivity.YqZaKm.get()).bm(false);
                ((hk) TTNativePageActivity.YqZaKm.get()).bm(e.np(tTNativePageActivity.nh_2), false);
                // Clearing the static reference means a later call finds it null and takes the
                // relaunch branch.
                TTNativePageActivity.YqZaKm = null;
            } else {
                Intent intent2;
                // TTVideoWebPageActivity is chosen only when both checks on nh_2 pass, and
                // TTWebPageActivity otherwise.
                if (ra.s(tTNativePageActivity.nh_2) && e.j(tTNativePageActivity.nh_2)) {
                    intent2 = new Intent(tTNativePageActivity, TTVideoWebPageActivity.class);
                } else {
                    intent2 = new Intent(tTNativePageActivity, TTWebPageActivity.class);
                }
                // Copies every extra of the incoming intent, is_replace_dialog included, into the
                // new intent.
                intent2.putExtras(intent);
                // Launch failures are caught and passed to au.qu, so the activity still finishes
                // below.
                try {
                    qu.bm(tTNativePageActivity.g_3, intent2, null);
                }
                catch (Throwable throwable) {
                    au.qu("TTNativePageActivity", throwable);
                }
            }
            // Reached after either branch, so the activity always closes once it has an intent.
            tTNativePageActivity.finish();
        }
    }

    @Override
    public JsonElement serialize(Object object, Type type) {
        // The typed overload serializes according to the given type instead of the runtime class,
        // which matters for generic values.
        return ((AdSdkRegistry) this.target).gson.toJsonTree(object, type);
    }

    public GromoreAdListener(ClientConfig clientConfig, DispatchAction dispatchAction) {
        // Takes the DispatchAction as adType 21 and ignores the ClientConfig.
        this.adType = 21;
        this.target = dispatchAction;
    }

    public GromoreAdListener(Context context) {
        this.adType = 17;
        PreferenceStore preferenceStore = new PreferenceStore();
        // Mode 0 is MODE_PRIVATE. The fresh PreferenceStore reads the gromore_activation_cache
        // preferences file and is stored as both target and dataStore.
        preferenceStore.prefs = context.getSharedPreferences("gromore_activation_cache", 0);
        this.target = preferenceStore;
        this.dataStore = preferenceStore;
    }

    @Override
    public void onADLoaded(List list) {
        // Native loads. Routes 7 and 11 wrap each entry in a fresh, unbound wrapper with its own
        // event listener and pass the list under 50015. The default bridge path reports only one
        // ad.
        switch (this.adType) {
            case 7: {
                AdUtils.logDebug(new StringBuilder("onADLoaded native list = ").append(list)
                        .append(" list.size = ").append(list != null ? list.size() : 0).toString());
                AdnAdHolder holder = (AdnAdHolder) this.target;
                // A null list sends nothing on these adn routes, not even a failure. An empty list
                // sends 60000 with an empty wrapper list.
                if (holder.callback != null && list != null) {
                    SparseArray<Object> sparseArray = new SparseArray<Object>();
                    sparseArray.put(-99999987, 60000);
                    sparseArray.put(-99999985, null);
                    ArrayList<FeedAdnAd> ads = new ArrayList<>(list.size());
                    for (NativeUnifiedADData data : (List<NativeUnifiedADData>) list) {
                        FeedAdnAd feedAd = new FeedAdnAd();
                        feedAd.bound = false;
                        feedAd.listener = new FeedAdnEventListener(feedAd);
                        // Null entries are wrapped as well, leaving a wrapper whose adData is
                        // null.
                        feedAd.adData = data;
                        ads.add(feedAd);
                    }
                    sparseArray.put(50015, ads);
                    holder.callback.apply(sparseArray);
                }
                return;
            }
            case 11: {
                AdUtils.logDebug(new StringBuilder("onADLoaded native list = ").append(list)
                        .append(" list.size = ").append(list != null ? list.size() : 0).toString());
                NativeAdnLoader loader = (NativeAdnLoader) this.target;
                if (loader.callback != null && list != null) {
                    SparseArray<Object> sparseArray = new SparseArray<Object>();
                    ArrayList<NativeAdnAd> ads = new ArrayList<>(list.size());
                    for (NativeUnifiedADData data : (List<NativeUnifiedADData>) list) {
                        NativeAdnAd nativeAd = new NativeAdnAd();
                        nativeAd.bound = false;
                        nativeAd.listener = new NativeAdnEventListener(nativeAd);
                        nativeAd.adData = data;
                        ads.add(nativeAd);
                    }
                    sparseArray.put(50015, ads);
                    // Case 11 sets the same keys in a different order. SparseArray is keyed, so
                    // the resulting payload matches case 7.
                    sparseArray.put(-99999987, 60000);
                    sparseArray.put(-99999985, null);
                    loader.callback.apply(sparseArray);
                }
                return;
            }
            default: {
                GdtAdLoader adLoader = (GdtAdLoader) this.target;
                // Null and empty lists both fail below with 80001. For [null, adA, adB], the loop
                // skips the null, wraps adA alone in a GdtNativeAd and drops adB.
                if (list != null && list.size() > 0) {
                    // Reports the first non-null entry; a list of only nulls reports nothing
                    Iterator iterator = list.iterator();
                    NativeUnifiedADData data;
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }
                        data = (NativeUnifiedADData) iterator.next();
                    } while (data == null);
                    // The GdtNativeAd gets the loader's context and bridge, and the same bridge is
                    // passed to notifyAdSuccess.
                    adLoader.loaderImpl.notifyAdSuccess(new GdtNativeAd(adLoader, data, adLoader.context, adLoader.bridge), adLoader.bridge);
                    return;
                }
                adLoader.loaderImpl.notifyAdFailed(80001, "load list is empty");
                return;
            }
        }
    }

    @Override
    public void onVideoComplete(NativeExpressADView nativeExpressADView) {
        // Route 10 sends 60005 to the express loader callback, the code the reward route uses in
        // onVideoComplete(). Route 24 and the default notify their bridge.
        switch (this.adType) {
            case 10: {
                AdUtils.logDebug("onVideoComplete nativeExpressADView = " + nativeExpressADView);
                ExpressAdnLoader loader = (ExpressAdnLoader) this.target;
                if (loader.callback != null) {
                    SparseArray<Object> sparseArray = new SparseArray<>();
                    ViewHelper.putIdAndClass(60005, sparseArray, -99999987, -99999985, Void.class);
                    loader.callback.apply(sparseArray);
                }
                return;
            }
            case 24:
                ((GdtNativeVideoAd) this.target).notifyOnVideoComplete();
                return;
            default:
                ((GdtNativeExpressAd) this.target).notifyOnVideoComplete();
                return;
        }
    }

    public GromoreAdListener(int n) {
        this.adType = n;
        // adType 19 gets a fresh TimeoutGuard over DispatchAction(13), for onComplete and
        // onFailure to use. Every other value gets a Handler on the main looper for schedule, so
        // scheduled tasks run on the main thread.
        switch (n) {
            case 19:
                this.target = new TimeoutGuard(new DispatchAction(13));
                return;
            default:
                this.target = new Handler(Looper.getMainLooper());
                return;
        }
    }

    @Override
    public void onVideoCached(NativeExpressADView nativeExpressADView) {
        int n = this.adType;
    }

    public GromoreAdListener(NamedThreadFactory threadFactory) {
        this.adType = 5;
        // adType 5 gets a pool with no core threads, no upper bound and a SynchronousQueue. Each
        // submitted task is handed to an idle thread or a new one, and idle threads end after 60
        // seconds.
        this.target = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
    }

    public GromoreAdListener(AdConfigLoader adConfigLoader) {
        this.adType = 16;
        // adType 16 wraps the loader in a new AdConfigTask, exposed both as target and as reader.
        this.target = new AdConfigTask(adConfigLoader);
        this.reader = this.target;
    }
}
