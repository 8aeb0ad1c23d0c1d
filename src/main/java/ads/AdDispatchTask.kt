/*
 * Runs one of several deferred jobs chosen by taskId: 0 reapplies the float menu's layout params
 * to a view, 1 hides the menu and hands a callback to SplashAdManager.showAdThenRun, 10 runs a
 * deferred action if its ad handle has not expired, and any other id tries a full-screen splash ad
 * on an Activity. The splash path shares SplashAdManager's adLoadId, fullScreenToken and
 * pendingAd. Each attempt takes a fresh token so a newer attempt supersedes older ones. A load
 * that finishes after being superseded is destroyed instead of kept.
 */
package ads

import android.app.Activity
import android.util.Log
import android.view.View
import ScreenHandlers.DeferredAction
import ad.mediation.listener.SdkAvailability
import ads.reward.AdHandle
import shortcut.AdSlotRequest
import shortcut.AdTaskHolder
import com.cytatro.eysfz.amvi1.floattool.Amvi1GameFloatMenuService
import com.fenrizo.ads.gromore.AdSdkInitializer
import kotlin.jvm.internal.Ref
import splashad.SplashAdManager
import splashad.SplashListener

/**
 * target and payload are cast differently for each taskId, so a mismatched pairing throws
 * ClassCastException inside run.
 */
class AdDispatchTask(
    val taskId: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {

    override fun run() {
        when (taskId) {
            0 -> {
                val service = target as Amvi1GameFloatMenuService
                val rootView = payload as View
                val param = Amvi1GameFloatMenuService.ZERO_VALUE
                try {
                    // With null layoutParams nothing is updated, and any exception from
                    // updateViewLayout is swallowed.
                    service.layoutParams?.let { layoutParams ->
                        service.windowManager.updateViewLayout(rootView, layoutParams)
                    }
                } catch (_: Throwable) {
                }
            }
            1 -> {
                val service = target as Amvi1GameFloatMenuService
                val param = Amvi1GameFloatMenuService.ZERO_VALUE
                service.hideMenu()
                SplashAdManager.showAdThenRun(null, payload as (() -> Unit)?, 12)
            }
            10 -> {
                val slot = target as AdHandle
                // An expired handle drops the deferred action without running it.
                if (!slot.isExpired) {
                    SdkAvailability.checkSdkPresent()
                    (payload as DeferredAction).run()
                }
            }
            else -> {
                val onDismiss = payload as (() -> Unit)?
                val adEnabled = try {
                    // A failure reading config counts as disabled, so the dismiss callback below
                    // still runs.
                    resolveAdEnabled()
                } catch (_: Throwable) {
                    false
                }
                if (adEnabled) {
                    val activity = target as Activity
                    if (SplashAdManager.isActivityValid(activity) &&
                        AdTaskHolder.enabled &&
                        AdSdkInitializer.isReady()
                    ) {
                        // The enabled state is read again right before showing the ad
                        val adStillEnabled = try {
                            resolveAdEnabled()
                        } catch (_: Throwable) {
                            false
                        }
                        if (adStillEnabled && showSplashAd(activity, onDismiss)) {
                            return
                        }
                    }
                }
                // Reached when ads are off, a precondition fails or showSplashAd returns false, so
                // the caller's callback still runs when no ad is shown.
                onDismiss?.invoke()
            }
        }
    }



    /**
     * Initializes the repository under its lock, then reads it. An explicit enabled value wins,
     * otherwise muted decides: enabled=null with muted=true gives true, and both null gives false.
     */
    private fun resolveAdEnabled(): Boolean {
        val holder = AdSdkInitializer.configHolder
        synchronized(holder.repository) {
            holder.repository.ensureInitialized()
        }
        val repo = holder.repository
        return synchronized(repo) {
            repo.enabled ?: (repo.config?.muted == true)
        }
    }

    private fun showSplashAd(activity: Activity, onDismiss: (() -> Unit)?): Boolean {
        if (!SplashAdManager.isValidAdId("YOUR_AD_SLOT_ID")) return false
        // If adLoadId is 4, the token is 5 and fullScreenToken becomes 5, so an earlier attempt
        // holding 4 no longer matches.
        val token = SplashAdManager.adLoadId + 1L
        SplashAdManager.adLoadId = token
        SplashAdManager.fullScreenToken = token
        // Any earlier pending ad is destroyed first, so at most one is held.
        val pendingAd = SplashAdManager.pendingAd
        if (pendingAd != null) {
            SplashAdManager.destroyAd(pendingAd)
        }
        SplashAdManager.pendingAd = null

        val adHandleRef = Ref.ObjectRef<AdHandle?>()
        val dismissOnce = Ref.BooleanRef()

        // The listener shares both refs, so it can reach the handle and mark dismissal, which is
        // checked right after the load returns.
        val listener = SplashListener(dismissOnce, adHandleRef, token, onDismiss)

        try {
            val ad = AdTaskHolder.handler.loadAdInContainer(
                activity,
                AdSlotRequest(3, 1, "YOUR_AD_SLOT_ID"),
                listener
            )
            adHandleRef.element = ad
            // Destroys the ad if it was already dismissed or superseded; only the current
            // attempt's ad is kept as pendingAd.
            if (dismissOnce.element) {
                SplashAdManager.destroyAd(ad)
            } else if (SplashAdManager.fullScreenToken == token) {
                SplashAdManager.pendingAd = ad
            } else {
                SplashAdManager.destroyAd(ad)
            }
        } catch (t: Throwable) {
            Log.e("AdManager", "Show full screen ad failed", t)
            // This guard stops onDismiss from running twice when the listener already dismissed.
            // The callback runs only if this attempt is still current, and the token is reset to
            // 0.
            if (!dismissOnce.element) {
                dismissOnce.element = true
                adHandleRef.element?.let { SplashAdManager.destroyAd(it) }
                if (SplashAdManager.fullScreenToken == token) {
                    SplashAdManager.pendingAd = null
                    SplashAdManager.fullScreenToken = 0L
                    onDismiss?.invoke()
                }
            }
        }
        // Returns true even after a failure because the catch block handled dismissal, so the
        // caller must not invoke onDismiss again.
        return true
    }

}
