/*
 * On failure it passes code and message to the listener and stops. On success it expects
 * listener.target to be an AdLoader whose first is the SDK manager, takes the callbacks drainQueue
 * returns, and calls onSuccess on each in order. A target or queued element of another type throws
 * ClassCastException.
 */
package app.ads.sdk

import ad.mediation.task.GdtAdListener
import ads.loader.AdLoader
import com.fenrizo.ads.gromore.AdCallback
import com.fenrizo.ads.gromore.GroMoreSdkManager
import mediation.MediationSdk

/**
 * The ad SDK's start callback: a start that worked runs every queued start callback once; a failed
 * one goes to [listener] ([GdtAdListener.onStartFailed]), which tells them the reason.
 */
class InitCallbackWrapper(private val listener: GdtAdListener) : MediationSdk.StartCallback {
    override fun onStartResult(success: Boolean, code: Int, message: String?) {
        // A failed start returns before the manager's queue is touched.
        if (!success) {
            listener.onStartFailed(code, message)
            return
        }
        val manager = (listener.target as AdLoader).first as GroMoreSdkManager
        for (callback in manager.drainQueue()) {
            (callback as AdCallback).onSuccess()
        }
    }
}
