/*
 * Serves as an OkHttp deferred socket adapter factory for Play services Conscrypt sockets, an
 * express-ad video listener whose callbacks are empty, and an activity callback that posts
 * feedback runnables to the main thread. The companion object holds static helpers. One starts the
 * GroMore SDK behind a 5 second main-thread timeout and reports the outcome through a
 * GromoreAdListener. Others fail ad requests with empty handles, trim string sets and store them
 * in preferences, and check a style's inset dimensions. The last three map screen-recording labels
 * to enum values, each with a fixed default.
 */
package ads.init

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import androidx.core.util.Preconditions
import ad.mediation.listener.ActivityCallback
import ad.mediation.listener.AdResultListener
import ad.mediation.task.GdtAdListener
import ads.error.AdnFunctionRegistry
import ads.loader.AdLoader
import ads.reward.HandleResult
import ads.reward.AdHandle
import ads.reward.RewardListenerWrapper
import ads.timeout.TimeoutTask
import ads.util.AdsEnv
import app.ads.gromore.GromoreAdListener
import app.feedback.AdShowRunnable
import app.feedback.FeedbackDialogs
import app.feedback.ShowFeedbackRunnable
import okhttp3.internal.platform.android.AndroidSocketAdapter as ConscryptAdapter
import okhttp3.internal.platform.android.SocketAdapter
import okhttp3.internal.platform.android.DeferredSocketAdapter.Factory as SslListener
import app.oaid.OpenIdManager
import app.regex.StringUtils
import app.res.Attrs
import app.shortcut.ErrorTarget
import app.util.res.ResourceUtils
import app.util.AppUtils
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.ads.nativ.NativeExpressMediaListener
import com.qq.e.comm.util.AdError
import com.fenrizo.ads.gromore.AdRequestState
import com.fenrizo.ads.gromore.GroMoreSdkManager
import com.fenrizo.ads.gromore.GroMoreSupport
import com.fenrizo.ads.gromore.StartCallback
import screenrecord.AudioSource
import screenrecord.Quality
import screenrecord.Resolution
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import javax.net.ssl.SSLSocket
import com.google.android.material.shape.ShapeAppearanceModel
import aderror.AdErrorInfo
import adhandle.AdCallbackRelay
import errors.AdErrors
import com.fenrizo.ads.gromore.AdLoadTracker
import request.AdRequest
import task.AdTask

/**
 * Every instance carries a single Int, resId; the secondary constructor fixes it at 9 and
 * fromStyle at 8.
 */
open class GroMoreInitializer(@JvmField val resId: Int): SslListener, NativeExpressMediaListener, ActivityCallback {
    constructor(request: AdRequestState): this(9) {
        request.width
    }

    private fun logWarning(lifecycle: Int, overrideKey: String) {}
    private fun stopTimers() {}
    private fun flushQueue() {}
    private fun closeSession() {}
    private fun clearPending() {}
    private fun releaseHandler() {}
    private fun clearListeners() {}
    private fun logError(lifecycle: Int, overrideKey: String) {}
    private fun resetState() {}
    private fun resetCounters() {}
    /**
     * These open hooks have no effect by default, so a subclass overrides only the events it
     * handles.
     */
    open fun onTouchHook(activeKeys: Float, bytes: Float) {}
    open fun onLoadHook() {}
    open fun onStopHook() { resId }
    open fun onErrorHook(lifecycle: Int, overrideKey: String) { resId }
    open fun onBackHook() { resId }
    open fun onStateHook(lifecycle: Int, internal: Boolean) {}
    open fun onStartHook() {}
    open fun onResultHook(success: Boolean, code: Int, message: String?, subCode: Int, subMessage: String?) {}
    open fun onDestroyHook() {}
    open fun onResumeHook() { resId }
    open fun onPauseHook() { resId }
    open fun onCached() {}

    /** A load failed: the same as [onErrorHook], under the name the ad client uses. */
    fun onLoadFailed(code: Int, message: String?) = onErrorHook(code, message ?: "")

    /** A state event of a load (request, success, failure) that this listener was given; it is logged. */
    open fun onEvent(event: GroMoreInitializer) {
        AdLoadTracker.record(event)
    }

    /**
     * OkHttp calls create only for sockets this accepts; the test is a class-name prefix, so no
     * Conscrypt class has to be loadable.
     */
    override fun matchesSocket(activity: SSLSocket): Boolean {
        return StringUtils.startsWith(activity.javaClass.name, "com.google.android.gms.org.conscrypt.", false);
    }

    /**
     * Walks up from the socket's runtime class to the first class whose simple name is
     * OpenSSLSocketImpl, and builds the adapter on that class so its reflective lookups target it;
     * for example, a subclass one level below it takes one step.
     */
    override fun create(socket: SSLSocket): SocketAdapter {
        var chunk: Class<*>? = socket.javaClass;
        // The original class is kept because chunk moves up the hierarchy and the error message
        // must name the socket's own type.
        val type = chunk;

        while (true) {
            if (!chunk!!.simpleName.equals("OpenSSLSocketImpl")) {
                chunk = chunk!!.getSuperclass();
                // A null superclass means the root was passed without a match, which ends the walk
                // with an AssertionError.
                if (chunk != null) continue;

                throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $type")
            }

            return ConscryptAdapter(chunk as Class<in SSLSocket>);
        }
    }

    /**
     * All ten express-ad video callbacks are empty.
     */
    override fun onVideoPageOpen(adView: NativeExpressADView) {}
    override fun onVideoPause(adView: NativeExpressADView) {}
    override fun onVideoReady(adView: NativeExpressADView, duration: Long) {}
    override fun onVideoStart(adView: NativeExpressADView) {}
    override fun onVideoCached(adView: NativeExpressADView) {}
    override fun onVideoComplete(adView: NativeExpressADView) {}
    override fun onVideoInit(adView: NativeExpressADView) {}
    override fun onVideoLoading(adView: NativeExpressADView) {}
    override fun onVideoPageClose(adView: NativeExpressADView) {}
    override fun onVideoError(adView: NativeExpressADView, error: AdError) {}
    /**
     * The dialog work is posted to the main thread with every argument unchanged, so this may be
     * called from any thread.
     */
    override fun onStateChanged(activity: Activity, entryCount: Int, currentDigest: String?, connected: Boolean) {
        FeedbackDialogs.runOnMainThread(AdShowRunnable(activity, entryCount, currentDigest, connected))
    }
    override fun onFinish(activity: Activity) {
        FeedbackDialogs.runOnMainThread(ShowFeedbackRunnable(activity, 0))
    }


    companion object {
        /** Runs an ad request's load step on the main thread; the handle and relay carry its outcome. */
        @JvmStatic
        fun launch(handle: AdHandle, relay: AdCallbackRelay, load: Runnable) {
            // On the main thread the load runs at once, before launch returns; from any other
            // thread it is posted and may not have run yet when launch returns.
            if (Looper.myLooper() == Looper.getMainLooper()) load.run() else Handler(Looper.getMainLooper()).post(load)
        }

        /** Fails a request that needs a container it was not given: the listener hears the error, the handle is empty. */
        @JvmStatic
        fun failMissingContainer(task: AdTask, listener: ad.mediation.listener.DelegatingActivityListener, message: String): AdHandle {
            // The error always has code -1; task.source must be an AdRequest or null, or the cast
            // throws ClassCastException.
            listener.onError(AdErrors.create(-1, message, task.source as AdRequest?))
            return AdHandle(null, null, null, null)
        }

        /** Trims every entry and drops null or blank ones. */
        @JvmStatic
        fun cleanStrings(refCount: Set<String?>?): MutableSet<String> {
            // Null or empty input returns Collections.emptySet, which throws on add despite the
            // MutableSet type.
            if (refCount != null && !refCount.isEmpty()) {
                // LinkedHashSet keeps first-seen order and merges entries equal after trimming: {"
                // a", "a ", "", null, "b"} gives {"a", "b"}.
                val notTagged = LinkedHashSet<String>()

                for (value in refCount) {
                    var clean: String? = null
                    if (value != null) {
                        val trimmed = value.trim()
                        if (!trimmed.isEmpty()) {
                            clean = trimmed
                        }
                    }

                    if (clean != null) {
                        notTagged.add(clean)
                    }
                }

                return notTagged
            } else {
                return Collections.emptySet()
            }
        }

        /**
         * Starts the GroMore SDK and reports the outcome through a listener
         * that is guarded by a 5 second timeout.
         */
        @JvmStatic
        fun initSdk(
            entries: HandleResult?,
            map: RewardListenerWrapper?,
            platform: Runnable?
        ) {
            val mainHandler = Handler(Looper.getMainLooper())
            var enabled = false
            val merged = AtomicBoolean(false)
            // The same AtomicBoolean goes to the timeout task and to the OpenIdManager, so both
            // share one flag.
            val timeoutTask = TimeoutTask(3, entries, merged, map)
            // The timeout is posted before any SDK call, so the 5 seconds also cover
            // initialization and loading.
            mainHandler.postDelayed(timeoutTask, 5000L)
            val openIdManager = OpenIdManager(merged, mainHandler, timeoutTask, entries, platform, map)
            val sdk = GroMoreSupport.serviceFactory
            val listener = GromoreAdListener(20, openIdManager)
            val loader: AdLoader = sdk.adLoader

            try {
                val manager = loader.manager as GroMoreSdkManager
                // Both checks lock the manager instance, so the init and the debug/autoInit read
                // do not interleave with other threads holding that lock.
                synchronized(manager) {
                    manager.ensureInitialized()
                }
                val stateManager = loader.manager as GroMoreSdkManager
                synchronized(stateManager) {
                    // enabled becomes true only when isDebug is true and autoInit is false; that
                    // path loads at once with StartCallback argument 0 and skips ensureEnabled.
                    if (stateManager.isDebug) {
                        val result = stateManager.autoInit
                        if (!result) {
                            enabled = true
                        }
                    }
                }

                if (enabled) {
                    loader.loadAd(StartCallback(loader, listener, 0))
                    return
                }

                (loader.manager as GroMoreSdkManager).ensureEnabled()
            } catch (e: IllegalStateException) {
                // Only IllegalStateException is caught: the message "Ads are disabled." gives -2
                // and any other gives -1, with the default text passed to AppUtils.firstNonBlank
                // as the fallback.
                listener.failIfNotTimedOut(
                    if ("Ads are disabled." == e.message) -2 else -1,
                    AppUtils.firstNonBlank(
                        e.message as String?,
                        "GroMore SDK is not initialized."
                    )
                )
                return
            }

            // When AdsEnv is already ready no load is started; otherwise loading begins with
            // StartCallback argument 1.
            if (AdsEnv.instance.isReady) {
                listener.runIfNotTimedOut()
                return
            }

            loader.loadAd(StartCallback(loader, listener, 1))
        }

        /**
         * Builds an error result with code -9002 for the queue and render target, hands it to the
         * listener if there is one, and always returns a HandleResult with all four fields null.
         */
        @JvmStatic
        fun errorResult(
            render: GdtAdListener,
            activeState: AdResultListener?,
            queueId: String?
        ): HandleResult {
            val runResult = AdnFunctionRegistry.buildResult(
                -9002,
                queueId,
                render.target as ErrorTarget
            )
            if (activeState != null) {
                activeState.onResult(runResult)
            }

            return HandleResult(null, null, null, null)
        }

        @JvmStatic
        fun saveManagedIds(context: Context, shortIds: Set<String?>?) {
            // Prefers the application context and falls back to the given context when it is null.
            var src = context.applicationContext as Context?
            if (src == null) {
                src = context
            }

            try {
                val cleaned = GroMoreInitializer.cleanStrings(shortIds)
                // A set that cleans to empty removes the key instead of storing an empty set: {"
                // ", null} removes it.
                if (cleaned.isEmpty()) {
                    src.getSharedPreferences("com.fenrizo.ads.shortcuts", 0).edit()
                        .remove("managed_system_ids").apply()
                } else {
                    // Mode 0 is private; apply writes asynchronously, and any Throwable from
                    // cleaning or writing is swallowed.
                    src.getSharedPreferences("com.fenrizo.ads.shortcuts", 0).edit()
                        .putStringSet("managed_system_ids", cleaned).apply()
                }
            } catch (ignored: Throwable) {
                // Preference write failures are ignored.
            }
        }

        @JvmStatic
        fun fromStyle(color: Int, font: Context): GroMoreInitializer {
            // A style resource of 0 throws IllegalArgumentException before any attribute is read.
            Preconditions.checkArgument(
                color != 0,
                "Cannot create a CalendarItemStyle with a styleResId of 0"
            )
            val is_enabled = font.obtainStyledAttributes(color, Attrs.styleable)
            val paint = is_enabled.getDimensionPixelOffset(0, 0)
            val ignoreAudioFocus = is_enabled.getDimensionPixelOffset(2, 0)
            val events = is_enabled.getDimensionPixelOffset(1, 0)
            val saved = is_enabled.getDimensionPixelOffset(3, 0)
            // The attribute order is not the Rect order: index 0 is left, 2 top, 1 right and 3
            // bottom.
            val total = Rect(paint, ignoreAudioFocus, events, saved)
            ResourceUtils.getColorStateList(font, is_enabled, 4)
            ResourceUtils.getColorStateList(font, is_enabled, 9)
            ResourceUtils.getColorStateList(font, is_enabled, 7)
            is_enabled.getDimensionPixelSize(8, 0)
            ShapeAppearanceModel.builder(
                font,
                is_enabled.getResourceId(5, 0),
                is_enabled.getResourceId(6, 0)
            ).build()
            // The typed array is recycled after its last read and before the checks, so nothing
            // may read it after this line.
            is_enabled.recycle()
            val resultBuffer = GroMoreInitializer(8)
            // A negative inset throws IllegalArgumentException, after the array has already been
            // recycled.
            Preconditions.checkArgumentNonnegative(total.left)
            Preconditions.checkArgumentNonnegative(total.top)
            Preconditions.checkArgumentNonnegative(total.right)
            Preconditions.checkArgumentNonnegative(total.bottom)
            return resultBuffer
        }

        @JvmStatic
        fun findPositionByLabel(label: String): Resolution {
            // Matches labels exactly and case-sensitively, taking the first in declaration order;
            // any unknown label gives P720.
            var destName = Resolution.entries.find { it.label == label }
            if (destName == null) { destName = Resolution.P720 }
            return destName
        }

        @JvmStatic
        fun findModeByLabel(label: String): AudioSource {
            // An unmatched label falls back to MIC.
            var destName = AudioSource.entries.find { it.label == label  }
            if (destName == null) { destName = AudioSource.MIC}
            return destName
        }

        @JvmStatic
        fun findLevelByLabel(label: String): Quality {
            // An unmatched label falls back to THREE.
            var destName = Quality.entries.find { it.label == label }
            if (destName == null) { destName = Quality.THREE }
            return destName
        }
    }
}
