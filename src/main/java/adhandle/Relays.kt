/*
 * Adapts ad SDK events to the caller's DelegatingActivityListener. Errors become an AdErrorInfo
 * from AdErrors.create, using the request read from task.source at the moment the error fires;
 * other events are forwarded one to one. BannerListenerWrapper receives its errors and pauses
 * through base-class hooks, while FullScreenListenerWrapper implements the load and reward
 * callbacks directly and maps four of them to show, click, skip and close.
 */
package adhandle

import ad.mediation.listener.DelegatingActivityListener
import ads.init.GroMoreInitializer
import ads.reward.RewardListenerWrapper
import app.ads.bridge.AdTaskHandler
import app.util.ConnectionHelper
import errors.AdErrors
import fullscreen.FullScreenLoadListener
import request.AdRequest
import reward.RewardCallback
import task.AdTask

/** Splash events pass through the handle (kind 0) and then to the caller's listener (kind 1). */
typealias AdCallbackRelay = RewardListenerWrapper

/** A banner load's outcome for the caller's listener: the load, or the request's error. */
class BannerListenerWrapper(
    @JvmField val listener: DelegatingActivityListener,
    @JvmField val task: AdTask,
) : GroMoreInitializer(17) {
    override fun onErrorHook(lifecycle: Int, overrideKey: String) {
        // task.source is cast to AdRequest?: a null source gives a null request, and a source of
        // any other type throws ClassCastException.
        listener.onError(AdErrors.create(lifecycle, overrideKey, task.source as AdRequest?))
    }

    override fun onPauseHook() = listener.onPause()
}

/**
 * The events of a full-screen ad for the caller's listener: failure, show, click, skip and close.
 * [closeHandler] (kind 21) holds the handle and the activity of the full-screen close path.
 */
class FullScreenListenerWrapper(
    @JvmField val closeHandler: AdTaskHandler?,
    @JvmField val listener: DelegatingActivityListener,
    @JvmField val task: AdTask,
) : ConnectionHelper(19), FullScreenLoadListener, RewardCallback {
    /**
     * Error reports reuse the load-failure path, so both build the error the same way and each
     * call reaches the listener once.
     */
    override fun onErrorReport(code: Int, message: String?) = onLoadFailed(code, message)

    override fun onLoadFailed(code: Int, message: String?) {
        listener.onError(AdErrors.create(code, message, task.source as AdRequest?))
    }

    /**
     * The mapping goes by method, not by name: onTypeElevenAlt is show, onTypeElevenBack is click,
     * onTypeEleven is skip, and onIndexChanged is close.
     */
    override fun onTypeElevenAlt() = listener.onShow()

    override fun onTypeElevenBack() = listener.onClick()

    override fun onTypeEleven() = listener.onSkip()

    /**
     * The code is ignored, so any index change closes.
     */
    override fun onIndexChanged(code: Int) = listener.onClose()
}
