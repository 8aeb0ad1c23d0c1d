/*
 * Turns ad callbacks for one splash flow into main-thread work: a render success posts
 * SplashShowTask, while failure, close and skip end the flow through finishSplashAd with the same
 * shared flags, holders and token.
 */
package splashad

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout

import adhandle.AdInstance

import aderror.AdErrorInfo

import adlistener.AdListener

import kotlin.jvm.internal.Ref

class SplashAdListener(
    val token: Long,
    val activity: Activity,
    val container: FrameLayout,
    val onDone: (() -> Unit)?,
    val onError: ((AdErrorInfo) -> Unit)?,
    val finished: Ref.BooleanRef,
    val loaded: Ref.BooleanRef,
    val shown: Ref.BooleanRef,
    val adRef: Ref.ObjectRef<AdInstance?>,
    val timeoutRef: Ref.ObjectRef<Runnable?>
) : AdListener() {

    /**
     * The show happens later on the UI thread, where SplashShowTask rechecks the token and
     * finished flag before marking the ad loaded.
     */
    override fun onRenderSuccess(width: Float, height: Float) {
        activity.runOnUiThread(
            SplashShowTask(
                token, activity, container, onDone, onError,
                finished, loaded, shown, adRef, timeoutRef
            )
        )
    }

    override fun onAdFailed(error: AdErrorInfo) {
        // 结束流程需在主线程执行
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // On the main thread the finish runs inline; otherwise SplashFinishTask carries the
            // same arguments there.
            SplashAdController.finishSplashAd(token, container, error, onDone, onError, finished, timeoutRef, adRef)
            return
        }
        activity.runOnUiThread(SplashFinishTask(token, container, error, onDone, onError, finished, timeoutRef, adRef))
    }

    override fun onAdClosed() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Close and skip end the flow with no error, so only onDone is called for the current
            // token.
            SplashAdController.finishSplashAd(token, container, null, onDone, onError, finished, timeoutRef, adRef)
            return
        }
        activity.runOnUiThread(SplashFinishTask(token, container, null, onDone, onError, finished, timeoutRef, adRef))
    }

    override fun onAdSkipped() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            SplashAdController.finishSplashAd(token, container, null, onDone, onError, finished, timeoutRef, adRef)
            return
        }
        activity.runOnUiThread(SplashFinishTask(token, container, null, onDone, onError, finished, timeoutRef, adRef))
    }
}
