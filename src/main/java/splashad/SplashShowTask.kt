/*
 * Main-thread step between a render success and showing the splash ad.
 */
package splashad

import android.app.Activity
import android.widget.FrameLayout

import adhandle.AdInstance

import aderror.AdErrorInfo

import kotlin.jvm.internal.Ref

/** 广告渲染完成后在主线程执行：仅当前流程未结束时标记已加载并尝试展示 */
class SplashShowTask(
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
) : Runnable {

    override fun run() {
        // A token mismatch means a newer flow replaced this one, so loaded stays unset and no show
        // is tried; for example token 3 against loadToken 4 just returns.
        if (SplashAdController.loadToken == token) {
            if (!finished.element) {
                loaded.element = true
                SplashAdController.showSplashAd(
                    token, activity, container, onDone, onError,
                    loaded, shown, finished, adRef, timeoutRef
                )
            }
        }
    }
}
