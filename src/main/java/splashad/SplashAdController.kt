/*
 * Coordinates the splash and full-screen ad flows on the main thread. Each splash flow shares its
 * finished, loaded and shown flags and its ad and timeout holders through Ref objects with its
 * listener and tasks, which call back into showSplashAd and finishSplashAd. A per-flow token is
 * compared with loadToken or fullScreenToken, so a stale flow frees its own ad without clearing a
 * newer flow's state or firing callbacks.
 */
package splashad

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import activitytracker.ActivityTracker

import adhandle.AdInstance

import aderror.AdErrorInfo

import com.fenrizo.ads.gromore.SplashAdRunnable

import java.lang.ref.WeakReference

import kotlin.jvm.internal.Ref

import ads.AdDispatchTask

object SplashAdController {

    private const val TAG = "AdManager"

    /** 当前开屏广告实例 */
    var currentAd: AdInstance? = null

    /** 当前全屏广告实例 */
    var fullScreenAd: AdInstance? = null

    var timeoutToken: Long = 0L

    /** 开屏广告超时任务 */
    var timeoutRunnable: Runnable? = null

    /** 当前开屏广告加载 token，避免旧请求的延迟回调影响新的展示流程 */
    var loadToken: Long = 0L

    var activityRef: WeakReference<Any>? = null

    /** The token of the splash flow now showing; the flow writes it and its steps check it (one field with [loadToken]). */
    var showToken: Long
        get() = loadToken
        set(value) {
            loadToken = value
        }

    /** Counter of the full-screen gate's loads; each load takes the next value as its token. */
    var adLoadId: Long = 0L

    /** 当前全屏广告 token，避免旧广告的回调影响新的流程 */
    var fullScreenToken: Long = 0L

    /**
     * Handler.removeCallbacks only drops runnables queued on this same handler, so finishSplashAd
     * cancels a timeout only if it was posted here.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /** This controller under the name the splash runnable reaches it by. */
    val SplashAdManager: SplashAdController get() = this

    /** The full-screen ad gate, as [showFullScreenAd]; [defaultMask] is the default-argument mask of the call it replaces. */
    @JvmStatic
    fun runOnUiOrInvoke(activity: Activity?, onDone: (() -> Any?)?, defaultMask: Int) =
        showFullScreenAd(activity, onDone?.let { action -> { action(); Unit } })

    fun isActivityValid(activity: Activity?): Boolean = isActivityUsable(activity)

    fun removeFromParent(group: ViewGroup) = removeContainer(group)

    fun isActivityUsable(activity: Activity?): Boolean {
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    /**
     * 在可用的 Activity（未传入时取当前 Activity）的主线程上执行全屏广告流程；
     * 没有可用的 Activity 时直接回调 onDone。
     */
    fun showFullScreenAd(activity: Activity?, onDone: (() -> Unit)? = null) {
        // With no activity passed, falls back to the tracker's current one; if that is also
        // unusable, onDone runs at once on the caller's thread.
        var target = activity
        if (target == null) {
            target = ActivityTracker.currentActivity()
        }
        if (target != null && isActivityUsable(target)) {
            target.runOnUiThread(AdDispatchTask(11, target, onDone))
            return
        }
        onDone?.invoke()
    }

    /** 清空容器并将其从父布局中移除 */
    fun removeContainer(group: ViewGroup) {
        // Children are cleared and the container hidden before it is detached; the safe cast makes
        // detaching a no-op when there is no ViewGroup parent.
        group.removeAllViews()
        group.visibility = View.GONE
        val parentView = group.parent as? ViewGroup
        parentView?.removeView(group)
    }

    fun destroyAd(ad: AdInstance) {
        // Already-destroyed ads are skipped, and an exception from destroy is logged rather than
        // thrown, so the finish methods go on to their token checks.
        runCatching {
            if (!ad.isDestroyed) {
                ad.destroy()
            }
        }.exceptionOrNull()?.let {
            Log.e(TAG, "Destroy full screen ad handle failed", it)
        }
    }

    /** 结束全屏广告流程：释放广告，仅当前 token 的流程会清理状态并回调 onDone */
    fun finishFullScreenAd(
        finished: Ref.BooleanRef,
        adRef: Ref.ObjectRef<AdInstance?>,
        token: Long,
        onDone: (() -> Unit)?,
        error: AdErrorInfo? = null
    ) {
        // The finished flag makes this run once per flow: onAdClosed then onAdSkipped on one
        // listener both reach here, but only the first destroys the ad. A stale token still frees
        // its ad but clears no shared field and never calls its onDone.
        if (!finished.element) {
            finished.element = true
            adRef.element?.let { destroyAd(it) }
            if (fullScreenToken == token) {
                fullScreenAd = null
                fullScreenToken = 0L
                onDone?.invoke()
            }
        }
    }

    /** 广告加载完成且流程未结束时，在容器中展示开屏广告；无法展示时按失败结束流程 */
    fun showSplashAd(
        token: Long,
        activity: Activity,
        container: FrameLayout,
        onDone: (() -> Unit)?,
        onError: ((AdErrorInfo) -> Unit)?,
        loaded: Ref.BooleanRef,
        shown: Ref.BooleanRef,
        finished: Ref.BooleanRef,
        adRef: Ref.ObjectRef<AdInstance?>,
        timeoutRef: Ref.ObjectRef<Runnable?>
    ) {
        // Acts only after loading is marked and before any show or finish; shown is set before the
        // attempt, so a repeated render callback cannot show twice, even if the attempt fails.
        if (loaded.element && !shown.element && !finished.element) {
            val ad = adRef.element
            if (ad != null) {
                shown.element = true
                if (isActivityUsable(activity) && !ad.isDestroyed) {
                    container.visibility = View.VISIBLE
                    container.bringToFront()
                    val showResult = runCatching { ad.show(activity, container) }
                    showResult.exceptionOrNull()?.let {
                        Log.e(TAG, "Show splash ad failed", it)
                    }
                    // A thrown exception yields the default false, so both a false return and a
                    // crash end the flow with a show error.
                    if (!showResult.getOrDefault(false)) {
                        finishSplashAd(
                            token, container,
                            AdErrorInfo(-9212, 0, "开屏广告展示失败"),
                            onDone, onError, finished, timeoutRef, adRef
                        )
                    }
                } else {
                    // An unusable activity or a destroyed ad also ends the flow, with its own
                    // message.
                    finishSplashAd(
                        token, container,
                        AdErrorInfo(-9212, 0, "开屏广告展示环境已失效"),
                        onDone, onError, finished, timeoutRef, adRef
                    )
                }
            }
        }
    }

    /**
     * 加载并展示开屏广告。
     *
     * 没有可用的 Activity 时立即回调 onError 和 onDone，否则在主线程开始加载。
     */
    fun loadAutoCloseSplashAd(
        adId: String,
        activity: Activity?,
        onDone: () -> Unit,
        onError: (AdErrorInfo) -> Unit
    ) {
        if (!isActivityUsable(activity)) {
            onError(AdErrorInfo(-9200, 0, "当前没有可用的 Activity"))
            onDone()
            return
        }
        // The !! holds because isActivityUsable returned true only for a non-null activity.
        activity!!.runOnUiThread(SplashAdRunnable(activity, onError, onDone, adId, 2))
    }

    /**
     * 结束开屏流程：取消超时任务、释放广告；
     * 仅当前 token 的流程会回收容器并回调 onError / onDone。
     */
    fun finishSplashAd(
        token: Long,
        container: FrameLayout,
        error: AdErrorInfo?,
        onDone: (() -> Unit)?,
        onError: ((AdErrorInfo) -> Unit)?,
        finished: Ref.BooleanRef,
        timeoutRef: Ref.ObjectRef<Runnable?>,
        adRef: Ref.ObjectRef<AdInstance?>
    ) {
        // Precondition: timeoutRef.element must be set before any path can reach this, or it
        // throws UninitializedPropertyAccessException.
        if (!finished.element) {
            finished.element = true
            val timeout = timeoutRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property timeoutRunnable has not been initialized")
            // Cancels the pending timeout; if it ran anyway, the finished flag would make it a
            // no-op.
            mainHandler.removeCallbacks(timeout)
            adRef.element?.let { destroyAd(it) }
            // Only the flow whose token still matches loadToken clears shared state, removes the
            // container and calls back; the identity checks keep currentAd and timeoutRunnable if
            // they belong to another flow.
            if (loadToken == token) {
                loadToken = 0L
                if (currentAd === adRef.element) {
                    currentAd = null
                }
                if (timeoutRunnable === timeout) {
                    timeoutRunnable = null
                }
                removeContainer(container)
                activityRef = null
                // Error first, then onDone; a close or skip passes no error, so only onDone runs.
                if (error != null && onError != null) {
                    onError(error)
                }
                onDone?.invoke()
            }
        }
    }

    /** 过滤空值及占位用的广告位 ID */
    fun isValidAdId(adId: String?): Boolean {
        // Example: " null " trims to "null" and fails; "YOUR_ID" fails but "your_id" passes, since
        // the prefix checks are case-sensitive.
        if (!TextUtils.isEmpty(adId)) {
            val trimmed = (adId ?: "").trim()
            if (trimmed.isNotEmpty() && !trimmed.equals("null", ignoreCase = true) &&
                !trimmed.startsWith("replace_with_", false) && !trimmed.startsWith("YOUR_", false)
            ) {
                return true
            }
        }
        return false
    }
}
