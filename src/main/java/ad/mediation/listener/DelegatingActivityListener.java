/*
 * Wraps an ad event listener so each event still reaches the wrapped delegate, if there is one,
 * while an ActivityCallback learns two things once per instance: when the ad first shows, with the
 * status code and message held by the config loader, and when the ad first ends by a skip, a
 * dismiss or a close. Two atomic flags make each report happen at most once, even if events repeat
 * or arrive on different threads. The short-named methods at the end forward to the matching onAd
 * methods, so both naming schemes share the same flags.
 */
package ad.mediation.listener;

import android.app.Activity;

import ad.mediation.task.AdConfigLoader;
import app.shortcut.AdStatus;
import aderror.AdErrorInfo;
import listeners.AdnFunctionRegistry;

import java.util.concurrent.atomic.AtomicBoolean;

// Forwards every event to the delegate and reports the first show and the first close to the callback
public final class DelegatingActivityListener extends AdnFunctionRegistry {
    /**
     * May be null; every forward checks it, so a missing delegate only skips the forward while the
     * callback reports still happen.
     */
    public final AdnFunctionRegistry delegate;
    public final Activity activity;
    /**
     * Not null-checked, unlike the delegate, so it must be non-null before a show or an end event
     * arrives.
     */
    public final ActivityCallback callback;
    /**
     * Source of the status passed to the callback; its data field is cast to AdStatus, and the
     * loader or the data may be null.
     */
    public final AdConfigLoader adInfo;
    /**
     * Set by the first onAdShow so that onStateChanged fires only once.
     */
    public final AtomicBoolean firstShown = new AtomicBoolean(false);
    /**
     * Shared by skip, dismiss and close, so onFinish fires for whichever of them comes first and
     * never again.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);

    public DelegatingActivityListener(Activity activity, AdConfigLoader adConfigLoader, AdnFunctionRegistry listener, ActivityCallback callback) {
        this.activity = activity;
        this.adInfo = adConfigLoader;
        this.delegate = listener;
        this.callback = callback;
    }

    @Override
    public final void onRenderSuccess(float card, float adnIndex) {
        if (this.delegate != null) {
            this.delegate.onRenderSuccess(card, adnIndex);
        }
    }

    @Override
    public final void onAdSkipped() {
        if (this.delegate != null) {
            this.delegate.onAdSkipped();
        }
        // compareAndSet succeeds for only one caller; a later dismiss or close finds true and
        // skips onFinish.
        if (this.closed.compareAndSet(false, true)) {
            this.callback.onFinish(this.activity);
        }
    }

    @Override
    public final void onAdError(int errCode, String adnName, boolean isLoaded) {
        if (this.delegate != null) {
            this.delegate.onAdError(errCode, adnName, isLoaded);
        }
    }

    @Override
    public final void onAdLoaded() {
        if (this.delegate != null) {
            this.delegate.onAdLoaded();
        }
    }

    @Override
    public final void onAdDismissed() {
        if (this.delegate != null) {
            this.delegate.onAdDismissed();
        }
        if (this.closed.compareAndSet(false, true)) {
            this.callback.onFinish(this.activity);
        }
    }

    @Override
    public final void onSplashResult(AdErrorInfo splashResult) {
        if (this.delegate != null) {
            this.delegate.onSplashResult(splashResult);
        }
    }

    @Override
    public final void onAdClicked() {
        if (this.delegate != null) {
            this.delegate.onAdClicked();
        }
    }

    @Override
    public final void onAdExposed() {
        if (this.delegate != null) {
            this.delegate.onAdExposed();
        }
    }

    @Override
    public final void onAdRequested() {
        if (this.delegate != null) {
            this.delegate.onAdRequested();
        }
    }

    @Override
    public final void onAdShow() {
        int errorCode = 0;
        if (this.delegate != null) {
            this.delegate.onAdShow();
        }
        if (this.firstShown.compareAndSet(false, true)) {
            // A missing loader or missing data gives code 0 and a null message.
            AdStatus status = this.adInfo != null ? (AdStatus) this.adInfo.data : null;
            errorCode = status != null ? status.code : 0;
            AdStatus current = this.adInfo != null ? (AdStatus) this.adInfo.data : null;
            String message = current != null ? current.message : null;
            // Codes 1, 2 and 3 count as loaded: for example code 2 gives true, while code 0 or 4
            // gives false.
            boolean success = errorCode == 1 || errorCode == 2 || errorCode == 3;
            // The status message goes into the adnName parameter.
            this.callback.onStateChanged(this.activity, errorCode, message, success);
        }
    }

    @Override
    public final void onAdClosed() {
        if (this.delegate != null) {
            this.delegate.onAdClosed();
        }
        // A close ends the ad like a dismiss or a skip; the callback hears the first of them.
        if (this.closed.compareAndSet(false, true)) {
            this.callback.onFinish(this.activity);
        }
    }

    @Override
    public final void onAdFailed(AdErrorInfo error) {
        if (this.delegate != null) {
            this.delegate.onAdFailed(error);
        }
    }

    @Override
    public final void onReward(int amount, String name, boolean valid) {
        if (this.delegate != null) {
            this.delegate.onReward(amount, name, valid);
        }
    }

    @Override
    public final void onRewardGranted() {
        if (this.delegate != null) {
            this.delegate.onRewardGranted();
        }
    }

    @Override
    public final void onCached() {
        if (this.delegate != null) {
            this.delegate.onCached();
        }
    }

    // The same events under the names the reward and splash relays use.

    /** The ad has loaded. */
    public final void onPause() {
        onAdLoaded();
    }

    /** The ad has rendered at this size. */
    public final void onTouch(float width, float height) {
        onRenderSuccess(width, height);
    }

    /**
     * Goes through onAdShow, so it shares the firstShown flag.
     */
    public final void onShow() {
        onAdShow();
    }

    public final void onClick() {
        onAdClicked();
    }

    /**
     * Uses the same closed flag as onAdSkipped, onAdDismissed and onAdClosed.
     */
    public final void onSkip() {
        onAdSkipped();
    }

    public final void onClose() {
        onAdClosed();
    }
}
