/*
 * Ends a splash flow with a load-timeout error once its delay expires.
 */
package splashad

import android.widget.FrameLayout

import adhandle.AdInstance

import aderror.AdErrorInfo

import kotlin.jvm.internal.Ref

/** 开屏广告加载超时后结束流程 */
class SplashTimeoutTask(
    val finished: Ref.BooleanRef,
    val timeoutRef: Ref.ObjectRef<Runnable?>,
    val adRef: Ref.ObjectRef<AdInstance?>,
    val token: Long,
    val container: FrameLayout,
    val onError: ((AdErrorInfo) -> Unit)?,
    val onDone: (() -> Unit)?
) : Runnable {

    override fun run() {
        // If finishSplashAd already ran for this flow, the finished flag turns this call into a
        // no-op.
        val error = AdErrorInfo(-9213, 0, "开屏广告加载超时")
        SplashAdController.finishSplashAd(token, container, error, onDone, onError, finished, timeoutRef, adRef)
    }
}
