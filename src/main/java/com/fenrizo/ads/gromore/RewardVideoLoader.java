/*
 * Loads reward video ads through the ad SDK and keeps the result in a LoaderState shared with the
 * load handler. A load first releases any previous ad, checks that ads are on and the SDK ready,
 * and resolves the slot id from the placement and the session's reward slot. It then builds the
 * slot options and starts the load with an AdTaskHandler, pushing states to the holder as
 * GroMoreInitializer wrappers. showLoaded and destroy act on whatever ad the holder holds.
 */
package com.fenrizo.ads.gromore;

import ads.init.GroMoreInitializer;

import app.ads.bridge.AdTaskHandler;
import app.ads.util.AdUtils;
import app.util.ConnectionHelper;

import android.app.Activity;

import com.byazt.kwh.at;

import java.util.HashMap;

public final class RewardVideoLoader implements AdSdk.RewardLoadCallback {
    public final RewardLoaderHolder.LoaderState loaderState;

    public RewardVideoLoader(RewardLoaderHolder.LoaderState loaderState) {
        this.loaderState = loaderState;
    }

    public RewardVideoLoader() {
        // Builds its own LoaderState, so this loader shares no state with others.
        loaderState =
                new RewardLoaderHolder.LoaderState(new ConnectionHelper(13), (byte) 0);
    }

    /** {@link #loadRewardVideo} under the name the ad client calls it by. */
    public void load(Activity activity, String placement, ads.reward.RewardedVideoListener listener) {
        loadRewardVideo(activity, placement, listener);
    }

    @Override
    public void loadRewardVideo(Activity activity, String placement, ads.reward.RewardedVideoListener listener) {
        RewardLoaderHolder.LoaderState holder = loaderState;
        // Set before any check, so even a failed load changes the activity that showLoaded falls
        // back to.
        loadActivity = activity;
        holder.listener = listener;
        // Release the previously loaded ad before starting a new load.
        at previousAd = (at) holder.loadedAd;
        if (previousAd != null && previousAd.getMediationManager() != null) {
            ((at) holder.loadedAd).getMediationManager().destroy();
        }
        // Cleared before the checks, so a failed load leaves nothing to show and no slot id.
        holder.loadedAd = null;
        holder.slotId = null;
        String resolvedSlotId;
        try {
            // Only IllegalStateException is caught below; other exceptions reach the caller.
            AdUtils.checkAdsEnabled();
            if (!GroMoreSupport.isReady()) {
                throw new IllegalStateException("GroMore SDK is not ready yet.");
            }
            // requireSlotId gets the placement, the session's appId (the default reward slot) and
            // the tag "Reward".
            resolvedSlotId = AdUtils.requireSlotId(
                    placement,
                    GroMoreSupport.getConfig().session.appId,
                    "Reward");
        } catch (IllegalStateException e) {
            ((ads.init.GroMoreInitializer) holder.listener).onErrorHook(-1, e.getMessage());
            // This status carries the placement rather than a slot id, since none was resolved.
            AdRequestState idle = GroMoreSupport.buildStatus(2, 12, placement);
            idle.errorCode = -1;
            idle.errorMessage = e.getMessage();
            holder.notifyState(new GroMoreInitializer(idle));
            return;
        }
        // Stored before the request, so the holder knows which slot the pending load is for.
        holder.slotId = resolvedSlotId;
        AdSdk.RewardCategory category = AdSdk.RewardCategory.UNKNOWN;
        HashMap mediationExtras = new HashMap();
        MediationTypes.MediationSlot mediationSlot = new MediationTypes.MediationSlot();
        mediationSlot.mutedVideo = false;
        mediationSlot.extras = mediationExtras;
        // The reward name and amount are fixed here in the mediation slot; the slot's own
        // rewardName is set to null below.
        mediationSlot.rewardName = "Coins";
        mediationSlot.rewardAmount = 100;
        mediationSlot.widthDp = 80.0F;
        mediationSlot.heightDp = 80.0F;
        AdSdk.AdSlotOptions slot = new AdSdk.AdSlotOptions();
        slot.codeId = resolvedSlotId;
        slot.adCount = 1;
        slot.supportDeepLink = true;
        slot.expressAd = false;
        slot.imageWidth = 640;
        slot.imageHeight = 320;
        slot.viewWidth = 0.0F;
        slot.viewHeight = 0.0F;
        slot.rewardName = null;
        slot.userId = "defaultUser";
        slot.rewardCount = 1;
        slot.autoPlay = true;
        slot.mediaExtra = null;
        slot.nativeAdType = 0;
        slot.adId = null;
        slot.creativeId = null;
        slot.ext = null;
        slot.bidAdm = null;
        slot.loadSequence = 0;
        slot.primeRit = null;
        slot.extraParams = null;
        slot.category = category;
        slot.userData = null;
        slot.extraFlags = 0;
        slot.mediationSlot = mediationSlot;
        // This status is sent with the resolved slot id before the request starts.
        AdRequestState preloading = GroMoreSupport.buildStatus(2, 1, resolvedSlotId);
        holder.notifyState(new GroMoreInitializer(preloading));
        // Checked again outside the try, so a failure here reaches the caller rather than the
        // listener.
        AdUtils.checkAdsEnabled();
        // The holder and slot id go to AdTaskHandler, which receives the SDK's load result.
        AdSdk.AdSdkProvider.instance.getAdManager()
                .createAdNative(activity)
                .loadRewardVideoAd(slot, new AdTaskHandler(holder, resolvedSlotId, 20, false));
    }

    /** The activity of the last load, where the loaded ad shows. */
    private Activity loadActivity;

    /** Shows the loaded reward ad over the activity (the one of the load when none is given); false when none is loaded. */
    public boolean showLoaded(Activity activity) {
        at ad = (at) loaderState.loadedAd;
        Activity target = activity != null ? activity : loadActivity;
        // Short-circuiting keeps showOver from running without both an ad and an activity.
        return ad != null && target != null && ad.showOver(target);
    }

    /** Releases the loaded ad, if any. */
    public void destroy() {
        at ad = (at) loaderState.loadedAd;
        if (ad != null) {
            ad.getMediationManager().destroy();
        }
        // With the reference cleared, showLoaded returns false until loadedAd is set again.
        loaderState.loadedAd = null;
    }
}
