package ad.mediation.listener;

import android.app.Activity;

import ad.mediation.task.AdConfigLoader;
import app.shortcut.AdStatus;
import aderror.AdErrorInfo;
import listeners.AdnFunctionRegistry;

import java.util.concurrent.atomic.AtomicBoolean;

// Forwards every event to the delegate and reports the first show and the first close to the callback
public final class DelegatingActivityListener extends AdnFunctionRegistry {
    public final AdnFunctionRegistry delegate;
    public final Activity activity;
    public final ActivityCallback callback;
    public final AdConfigLoader adInfo;
    /**
     * Each flag lets only the first matching event reach the callback, even across threads.
     */
    public final AtomicBoolean firstShown = new AtomicBoolean(false);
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
        // Skip and dismiss share one flag, so onFinish fires once, for whichever comes first.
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
        // The delegate sees every show, but only the first one is reported to the callback.
        if (this.firstShown.compareAndSet(false, true)) {
            AdStatus status = this.adInfo != null ? (AdStatus) this.adInfo.data : null;
            // Code 0 when adInfo or its data is null.
            errorCode = status != null ? status.code : 0;
            AdStatus current = this.adInfo != null ? (AdStatus) this.adInfo.data : null;
            String message = current != null ? current.message : null;
            // Only codes 1, 2 and 3 count as success. Code 2 passes true; codes 0 and 4 pass
            // false.
            boolean success = errorCode == 1 || errorCode == 2 || errorCode == 3;
            // The status message fills the third argument, named adnName in ActivityCallback.
            this.callback.onStateChanged(this.activity, errorCode, message, success);
        }
    }
}
