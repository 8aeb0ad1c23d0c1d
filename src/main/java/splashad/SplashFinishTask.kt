/*
 * Carries one splash flow's finish arguments onto the UI thread and passes them unchanged to
 * finishSplashAd.
 */
package splashad

import android.widget.FrameLayout

import adhandle.AdInstance

import aderror.AdErrorInfo

import kotlin.jvm.internal.Ref

/** 在主线程结束开屏流程 */
class SplashFinishTask(
    val token: Long,
    val container: FrameLayout,
    val error: AdErrorInfo?,
    val onDone: (() -> Unit)?,
    val onError: ((AdErrorInfo) -> Unit)?,
    val finished: Ref.BooleanRef,
    val timeoutRef: Ref.ObjectRef<Runnable?>,
    val adRef: Ref.ObjectRef<AdInstance?>
) : Runnable {

    override fun run() {
        // The finished flag and token check there still apply, so a late run after another finish
        // does nothing.
        SplashAdController.finishSplashAd(token, container, error, onDone, onError, finished, timeoutRef, adRef)
    }
}
