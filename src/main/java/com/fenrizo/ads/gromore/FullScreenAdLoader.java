/*
 * Loads and shows a GroMore full-screen video ad, keeping the listener, ad and slot id in a shared
 * AdSlotHolder. Loading first releases any previous ad, then checks that ads are enabled, that the
 * SDK is ready and that a slot id can be resolved. A failed check is reported to the listener and
 * emitted as an error state. Otherwise a "requesting" state is emitted and the load starts with a
 * GromoreAdServiceImpl callback bound to the same holder. showLoaded and destroy act on whatever
 * ad the holder currently holds.
 */
package com.fenrizo.ads.gromore;

import android.app.Activity;

import com.sdk.ads.FullScreenVideoAd;

import java.util.HashMap;

import adapter.GromoreAdServiceImpl;
import app.ads.util.AdUtils;
import app.util.ConnectionHelper;
import ads.init.GroMoreInitializer;
import mediation.FullScreenLoadCallback;
import mediation.FullScreenVideoParams;
import mediation.LoadMode;
import mediation.NativeAdApi;
import mediation.SdkHolder;
import option.MediationSlotOptions;
import reward.RewardCallback;
import slot.AdSlotHolder;

/**
 * 全屏广告加载器。
 *
 * <p>实现 {@link FullScreenLoadCallback}，封装了 GroMore 全屏广告的加载流程。</p>
 */
public final class FullScreenAdLoader implements FullScreenLoadCallback {

    /**
     * 单广告位状态持有者，保存回调、广告对象与广告位标识。
     */
    public final AdSlotHolder holder;

    /**
     * 构造方法。
     *
     * @param holder 广告位状态持有者
     */
    public FullScreenAdLoader(AdSlotHolder holder) {
        // The holder is shared with the load callback, so state written there is visible to
        // showLoaded and destroy.
        this.holder = holder;
    }

    /**
     * 加载全屏视频广告。
     * 先释放上一条广告，再校验 SDK 状态与广告位，发出请求中状态后通过 GroMore 加载新的全屏视频广告。
     *
     * @param activity 当前宿主 Activity
     * @param adToken 广告位 token（业务标识）
     * @param listener 业务回调
     */
    /** {@link #loadFullScreenAd} under the name the ad client calls it by. */
    public void load(Activity activity, String adToken, RewardCallback listener) {
        loadFullScreenAd(activity, adToken, listener);
    }

    @Override
    public void loadFullScreenAd(Activity activity, String adToken, RewardCallback listener) {
        // The listener is stored before validation so that the error branch below can report
        // through it.
        holder.listener = listener;
        FullScreenVideoAd previousAd = (FullScreenVideoAd) holder.ad;
        // The previous ad's mediation manager is destroyed, and the ad and slot id are cleared
        // before validation, so a failed load leaves no stale ad behind.
        if (previousAd != null && previousAd.getMediationManager() != null) {
            ((FullScreenVideoAd) holder.ad).getMediationManager().destroy();
        }
        holder.ad = null;
        holder.slotId = null;

        String adSlotId;
        // Only IllegalStateException is caught here; any other exception from these checks
        // propagates to the caller.
        try {
            AdUtils.checkAdsEnabled();
            if (!GroMoreSupport.isReady()) {
                throw new IllegalStateException("GroMore SDK is not ready yet.");
            }
            adSlotId = AdUtils.requireSlotId(adToken, GroMoreSupport.getConfig().extras.appKey, "Full screen");
        } catch (IllegalStateException exception) {
            ((ConnectionHelper) holder.listener).onErrorReport(-1, exception.getMessage());
            // No slot id was resolved, so the error state is keyed by the raw token and carries
            // error code -1 with the exception message.
            AdRequestState state = GroMoreSupport.buildStatus(5, 12, adToken);
            state.errorCode = -1;
            state.errorMessage = exception.getMessage();
            holder.emit(new GroMoreInitializer(state));
            return;
        }

        holder.slotId = adSlotId;
        // The requesting state is emitted before the SDK call, so observers see it before any
        // result.
        AdRequestState requestingState = GroMoreSupport.buildStatus(5, 1, adSlotId);
        holder.emit(new GroMoreInitializer(requestingState));
        AdUtils.checkAdsEnabled();
        NativeAdApi adNative = SdkHolder.sdk.getAdManager().createAdNative(activity);
        LoadMode loadMode = LoadMode.LOAD;
        HashMap map = new HashMap<>();
        MediationSlotOptions options = new MediationSlotOptions();
        options.muted = true;
        options.extraObject = map;
        options.rewardName = "";
        options.rewardAmount = 0;
        options.shakeViewWidth = 80.0F;
        options.shakeViewHeight = 80.0F;
        // A blank slot id such as "  " becomes a null codeId rather than being sent.
        String codeId = adSlotId != null && !adSlotId.trim().isEmpty() ? adSlotId : null;
        FullScreenVideoParams params = new FullScreenVideoParams();
        params.codeId = codeId;
        params.adCount = 1;
        params.supportDeepLink = true;
        params.renderControl = false;
        params.imageWidth = 640;
        params.imageHeight = 320;
        params.expressWidth = 0.0F;
        params.expressHeight = 0.0F;
        params.mediaExtra = null;
        params.userId = "defaultUser";
        params.orientation = 1;
        params.expressAd = true;
        params.adId = null;
        params.nativeAdType = 0;
        params.rewardName = null;
        params.abTest = null;
        params.primeRit = null;
        params.bidAdm = null;
        params.rewardAmount = 0;
        params.userData = null;
        params.extraInfo = null;
        params.loadMode = loadMode;
        params.linkId = null;
        params.downloadType = 0;
        params.mediationSlot = options;
        // The callback receives the holder and resolved slot id, linking the SDK result back to
        // this loader's state.
        adNative.loadFullScreenVideoAd(params, new GromoreAdServiceImpl(holder, adSlotId, 19, false));
    }

    /**
     * Without an injected holder, a fresh one is created, so this loader's state is private to it.
     */
    public FullScreenAdLoader() {
        holder = new AdSlotHolder(new GroMoreInitializer(12));
    }

    /** Shows the loaded full-screen ad over the activity; false when none is loaded. */
    public boolean showLoaded(Activity activity) {
        FullScreenVideoAd ad = (FullScreenVideoAd) holder.ad;
        // Returns false when no ad is held or when showOver itself reports failure.
        return ad != null && ad.showOver(activity);
    }

    /** Releases the loaded ad, if any. */
    public void destroy() {
        // Clears only the ad; the slot id remains as set by the last load.
        FullScreenVideoAd ad = (FullScreenVideoAd) holder.ad;
        if (ad != null) {
            ad.getMediationManager().destroy();
        }
        holder.ad = null;
    }
}
