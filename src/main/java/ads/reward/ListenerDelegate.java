/*
 * Turns the base class's lifecycle hooks into calls on a DelegatingActivityListener. Pause,
 * resume, stop, back and touch hooks become onPause, onShow, onClick, onClose and onTouch, and
 * each is skipped when the listener is null. Errors go with the ad slot to
 * AdSupportUtils.deliverResult.
 */
package ads.reward;

import ad.mediation.listener.DelegatingActivityListener;

import ad.mediation.task.GdtAdListener;

import ads.init.GroMoreInitializer;

import app.collect.AdSupportUtils;

public final class ListenerDelegate extends GroMoreInitializer {
    public final GdtAdListener adSlot;
    public final DelegatingActivityListener listener;
    public ListenerDelegate(
            final DelegatingActivityListener listener,
            final GdtAdListener adSlot) {
        // Both fields are final and set once here. Either may be null; every hook except the error
        // hook checks the listener before using it.
        super(10);
        this.listener = listener;
        this.adSlot = adSlot;
    }

    @Override
    public void onErrorHook(final int errorCode, final String errorMsg) {
        // The error path does no null check of its own, and both fields go unchanged to
        // deliverResult.
        AdSupportUtils.deliverResult(
                this.adSlot, this.listener, errorCode, errorMsg);
    }

    @Override
    public void onPauseHook() {
        final DelegatingActivityListener currentListener =
                this.listener;
        if (currentListener != null) {
            currentListener.onPause();
        }
    }

    @Override
    public void onResumeHook() {
        final DelegatingActivityListener currentListener =
                this.listener;
        if (currentListener != null) {
            currentListener.onShow();
        }
    }

    @Override
    public void onStopHook() {
        final DelegatingActivityListener currentListener =
                this.listener;
        if (currentListener != null) {
            // A stop hook reaches the listener as a click, not as a stop.
            currentListener.onClick();
        }
    }

    @Override
    public void onBackHook() {
        final DelegatingActivityListener currentListener =
                this.listener;
        if (currentListener != null) {
            currentListener.onClose();
        }
    }

    @Override
    public void onTouchHook(
            final float screenX,
            final float screenY) {
        final DelegatingActivityListener currentListener =
                this.listener;
        if (currentListener != null) {
            currentListener.onTouch(screenX, screenY);
        }
    }
}
