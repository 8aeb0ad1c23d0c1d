/*
 * Forwards every call and property to SplashAdController, so state set through either object is
 * the same state. pendingAd reads and writes the controller's fullScreenAd.
 */
package splashad

import android.app.Activity
import aderror.AdErrorInfo
import adhandle.AdInstance

/** [SplashAdController] under the name most screens call it by. */
object SplashAdManager {
    /** Counter of the full-screen gate's loads; each load takes the next value as its token. */
    @JvmStatic
    var adLoadId: Long
        get() = SplashAdController.adLoadId
        set(value) {
            // The setter writes the controller's field, so a value set here is the one the
            // controller reads.
            SplashAdController.adLoadId = value
        }

    @JvmStatic
    var fullScreenToken: Long
        get() = SplashAdController.fullScreenToken
        set(value) {
            SplashAdController.fullScreenToken = value
        }

    /** The full-screen ad the gate holds while it shows. */
    @JvmStatic
    var pendingAd: AdInstance?
        get() = SplashAdController.fullScreenAd
        set(value) {
            SplashAdController.fullScreenAd = value
        }

    /** The full-screen ad gate: shows a full-screen ad, then runs [onDone] once (at once when no ad shows). */
    @JvmStatic
    fun runOnUiOrInvoke(activity: Activity?, onDone: (() -> Any?)?, defaultMask: Int) =
        SplashAdController.runOnUiOrInvoke(activity, onDone, defaultMask)

    /**
     * Another name for runOnUiOrInvoke: both reach the same controller call with the same
     * arguments.
     */
    @JvmStatic
    fun showAdThenRun(activity: Activity?, onDone: (() -> Any?)?, defaultMask: Int) =
        SplashAdController.runOnUiOrInvoke(activity, onDone, defaultMask)

    /**
     * Loads the splash through the controller's auto-closing load; onDone and onError are passed
     * unchanged.
     */
    @JvmStatic
    fun showSplashAd(adId: String, activity: Activity?, onDone: () -> Unit, onError: (AdErrorInfo) -> Unit) =
        SplashAdController.loadAutoCloseSplashAd(adId, activity, onDone, onError)

    /**
     * Delegates to the controller's isActivityUsable, which decides what a valid activity is.
     */
    @JvmStatic
    fun isActivityValid(activity: Activity?): Boolean = SplashAdController.isActivityUsable(activity)

    @JvmStatic
    fun isValidAdId(adId: String?): Boolean = SplashAdController.isValidAdId(adId)

    /**
     * Hands the ad to the controller to destroy; pendingAd is not cleared here.
     */
    @JvmStatic
    fun destroyAd(ad: AdInstance) = SplashAdController.destroyAd(ad)
}

/** The full-screen gate's ad listener. */
typealias SplashListener = FullScreenAdListener
