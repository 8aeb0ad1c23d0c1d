/*
 * Handles a rewarded video's callbacks for one ad slot, listener and loader. Each event hook acts
 * only when AdSupportUtils.isDisabled returns true for the loader. It then logs an event name
 * through AdMediationHelper.reportFailure and forwards the event to the listener. Some events also
 * drive the loader: skip and close schedule its timeout, cached runs its ScreenTask, and the pause
 * hook runs that task after a delay. Errors and the destroy hook go straight to handleError
 * without that check, and the shared rewarded flag lets onRewardGranted fire at most once.
 */
package ads.reward;

import ad.mediation.listener.DelegatingActivityListener;

import ad.mediation.task.GdtAdListener;

import ads.init.GroMoreInitializer;

import ads.loader.AdLoader;

import app.ads.util.AdMediationHelper;

import app.collect.AdSupportUtils;

import ScreenHandlers.ScreenTask;

import android.os.Handler;

import java.util.concurrent.atomic.AtomicBoolean;

import tasks.GuardedTask;

public final class RewardedVideoListener extends GroMoreInitializer {
    public final GdtAdListener adSlot;
    public final DelegatingActivityListener listener;
    public final AdLoader ad;
    /**
     * The flag is passed in rather than created, so every holder of the same AtomicBoolean shares
     * one grant. compareAndSet(false, true) succeeds for only one caller: once a verified result
     * sets it, a later onStateHook with landingPageOpened true grants nothing.
     */
    public final AtomicBoolean rewarded;

    public RewardedVideoListener(
            final AdLoader ad,
            final GdtAdListener adSlot,
            final DelegatingActivityListener listener,
            final AtomicBoolean rewarded) {
        super(11);
        this.ad = ad;
        this.adSlot = adSlot;
        this.listener = listener;
        this.rewarded = rewarded;
    }

    @Override
    public void onErrorHook(final int errorCode, final String errorMsg) {
        AdMediationHelper.handleError(
                this.adSlot, this.listener, this.ad, errorCode, errorMsg);
    }

    @Override
    public void onLoadHook() {
        final AdLoader loader = this.ad;
        if (AdSupportUtils.isDisabled(loader)) {
            AdMediationHelper.reportFailure(
                    this.adSlot, "onSkippedVideo");
            DelegatingActivityListener currentListener = this.listener;
            if (currentListener != null) {
                // The load hook is logged as onSkippedVideo and reaches the listener as a skip,
                // after which the loader's timeout is scheduled.
                currentListener.onSkip();
            }
            if (loader != null) {
                loader.scheduleTimeout();
            }
        }
    }

    @Override
    public void onPauseHook() {
        final AdLoader loader = this.ad;
        if (AdSupportUtils.isDisabled(loader)) {
            // The pause hook is logged as onLoaded, though the listener still receives onPause.
            AdMediationHelper.reportFailure(
                    this.adSlot, "onLoaded");
            DelegatingActivityListener currentListener =
                    this.listener;
            if (currentListener != null) {
                currentListener.onPause();
            }
            // The task runs after 300 milliseconds on the loader's Handler. loader.first, second
            // and third must be a TaskGuard, a Handler and a ScreenTask, or the casts fail.
            if (loader != null) {
                // Run the loader's ready callback after a short delay, guarded by its task guard
                GuardedTask readyTask = new GuardedTask(
                        10, (TaskGuard) loader.first, (ScreenTask) loader.third);
                ((Handler) loader.second).postDelayed(readyTask, 300L);
            }
        }
    }

    @Override
    public void onResultHook(
            final boolean verified,
            final int rewardAmount,
            final String rewardName,
            final int verificationType,
            final String transactionId) {
        final AdLoader loader = this.ad;
        if (AdSupportUtils.isDisabled(loader)) {
            // The log labels verificationType as errorCode and transactionId as errorMessage.
            final String message =
                    "onRewardVerify valid=" + verified
                            + ", amount=" + rewardAmount
                            + ", rewardName=" + AdMediationHelper
                            .trimToEmpty(rewardName)
                            + ", errorCode=" + verificationType
                            + ", errorMessage=" + AdMediationHelper
                            .trimToEmpty(transactionId);
            AdMediationHelper.reportFailure(
                    this.adSlot, message);
            final DelegatingActivityListener currentListener =
                    this.listener;
            if (currentListener != null) {
                // onReward is sent for every result, verified or not, while the grant needs
                // verified true and the flag still false. Because && short-circuits, an unverified
                // result leaves the flag false, so a later verified one can still grant.
                currentListener.onReward(
                        rewardAmount, rewardName, verified);
                if (verified && this.rewarded.compareAndSet(
                        false, true)) {
                    currentListener.onRewardGranted();
                }
            }
        }
    }

    @Override
    public void onResumeHook() {
        final AdLoader loader = this.ad;
        if (AdSupportUtils.isDisabled(loader)) {
            AdMediationHelper.reportFailure(
                    this.adSlot, "onShown");
            final DelegatingActivityListener currentListener =
                    this.listener;
            if (currentListener != null) {
                currentListener.onShow();
            }
        }
    }

    @Override
    public void onDestroyHook() {
        // A destroy hook is treated as a playback failure with code -1, without the isDisabled
        // check.
        AdMediationHelper.handleError(
                this.adSlot, this.listener, this.ad, -1,
                "Reward video playback error.");
    }

    @Override
    public void onCached() {
        final AdLoader loader = this.ad;
        if (AdSupportUtils.isDisabled(loader)) {
            AdMediationHelper.reportFailure(
                    this.adSlot, "onCached");
            final DelegatingActivityListener currentListener =
                    this.listener;
            if (currentListener != null) {
                currentListener.onCached();
            }
            // Here the loader's ScreenTask runs at once on the calling thread, unlike the pause
            // hook, which posts it with a guard and a 300 ms delay.
            if (loader != null) {
                ((ScreenTask) loader.third).run();
            }
        }
    }

    @Override
    public void onStopHook() {
        final AdLoader loader = this.ad;
        if (AdSupportUtils.isDisabled(loader)) {
            AdMediationHelper.reportFailure(
                    this.adSlot, "onClicked");
            final DelegatingActivityListener currentListener =
                    this.listener;
            if (currentListener != null) {
                currentListener.onClick();
            }
        }
    }

    @Override
    public void onBackHook() {
        final AdLoader loader = this.ad;
        if (AdSupportUtils.isDisabled(loader)) {
            AdMediationHelper.reportFailure(
                    this.adSlot, "onClosed");
            final DelegatingActivityListener currentListener =
                    this.listener;
            if (currentListener != null) {
                currentListener.onClose();
            }
            if (loader != null) {
                // As with the load hook, close schedules the loader's timeout only after the
                // listener has been told.
                loader.scheduleTimeout();
            }
        }
    }

    @Override
    public void onStateHook(
            final int rewardType,
            final boolean landingPageOpened) {
        final AdLoader loader = this.ad;
        if (AdSupportUtils.isDisabled(loader)) {
            final String message =
                    "onRewardArrived rewardValid=" + landingPageOpened
                            + ", rewardType=" + rewardType;
            AdMediationHelper.reportFailure(
                    this.adSlot, message);
            if (landingPageOpened) {
                final DelegatingActivityListener currentListener =
                        this.listener;
                // A null listener short-circuits before compareAndSet, so the flag stays false and
                // a later callback can still grant. rewardType appears only in the log.
                if (currentListener != null && rewarded.compareAndSet(
                        false, true)) {
                    currentListener.onRewardGranted();
                }
            }
        }
    }
}
