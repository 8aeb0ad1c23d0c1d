/*
 * Gives one object several jobs in the ad flow by keeping three untyped slots and letting each
 * method cast them to the types it needs. openFeedback builds a short issue text and starts
 * FeedbackActivity at most once, and loadAd decides under the manager's lock whether to start the
 * GroMore SDK. scheduleTimeout posts a delayed task, and tryLoadAd checks that ads are enabled
 * before going on to the success path. A loader must be built with slot values that match the
 * method it will be used for.
 */
package ads.loader

import android.app.Activity
import android.content.Intent
import android.os.Handler
import ads.reward.AdHandle
import ads.reward.StateCheck
import app.ads.gromore.GromoreAdListener
import app.ads.sdk.InitCallbackWrapper
import app.ads.util.AdMediationHelper
import app.ads.util.SdkConfigHolder
import app.ads.util.SdkManagerHolder
import app.feedback.FeedbackDialogs
import app.shortcut.AdIssue
import app.tasks.DispatchTask
import app.text.StringChecks
import app.util.AppUtils
import app.util.factory.GenericDispatcher
import com.bykv.vk.openvk.api.proto.ValueSet
import com.cyteno.lib_base.ad.activity.FeedbackActivity
import com.fenrizo.ads.gromore.AdCallback
import ad.mediation.task.GdtAdListener
import com.fenrizo.ads.gromore.GroMoreSdkManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The slots have no fixed types, so calling a method of one role on a loader built for another
 * ends in a ClassCastException.
 */
class AdLoader(@JvmField var first: Any?, @JvmField var second: Any?, @JvmField var third: Any?) : StateCheck {
    constructor() : this(null, null, null)

    // The three slots under the names each role of this triple reads them by.
    var manager: Any?
        get() = first
        set(value) {
            first = value
        }
    val guard: Any? get() = first
    val matchResult: Any? get() = first
    val handler: Any? get() = second
    val activity: Any? get() = second
    val readyCallback: Any? get() = third
    val onFailure: Any? get() = third
    /**
     * This is true while the AdHandle in the first slot has not completed.
     */
    override fun isActive(): Boolean = !(first as AdHandle).isCompleted()
    fun openFeedback() {
        val opened = first as AtomicBoolean
        // compareAndSet lets only the first call per AtomicBoolean open feedback, and any later
        // call returns at once.
        if (!opened.compareAndSet(false, true)) return
        FeedbackDialogs.failureCount = 0
        FeedbackDialogs.dismissFeedbackDialog()
        val config = FeedbackDialogs.config
        val sdkParams = config?.sdkParams
        var activity = second as Activity?
        if (!FeedbackDialogs.isUsableActivity(activity, config)) {
            activity = FeedbackDialogs.activityRef.get() as Activity?
            if (!FeedbackDialogs.isUsableActivity(activity, config)) {
                activity = null
            }
        }
        if (sdkParams == null || activity == null) return
        val issue = third as AdIssue
        val builder = StringBuilder()
        val adType = issue.adType
        // 0 means no ad type is known
        if (adType != 0) {
            // For example, adType 2 with detail "timeout" builds "REWARDED timeout shown=5".
            builder.append(
                when (adType) {
                    1 -> "SPLASH"
                    2 -> "REWARDED"
                    3 -> "FULL_SCREEN"
                    4 -> "BANNER"
                    5 -> "FEED"
                    6 -> "DRAW"
                    else -> throw NullPointerException()
                }
            )
        }
        var detail = issue.detail
        if (detail != null) {
            // A blank detail counts as absent, so no stray space is added for it.
            if (StringChecks.isBlank(detail)) {
                detail = null
            }
            if (detail != null) {
                if (builder.length > 0) builder.append(' ')
                builder.append(detail)
            }
        }
        if (builder.length > 0) builder.append(' ')
        val text = builder.append("shown=").append(5).toString()
        val extra = if (!StringChecks.isBlank(text)) text else null
        val intent = Intent(activity, FeedbackActivity::class.java)
        intent.putExtra("extra_ad_issue", extra)
        activity.startActivity(intent)
    }

    /**
     * This is false when the first slot is null or holds an empty ValueSet.
     */
    fun hasValueSet(): Boolean = (first as ValueSet?)?.isEmpty == false

    /** Initializes the GroMore SDK when needed, then starts it. */
    fun loadAd(callback: AdCallback?) {
        val manager = first as GroMoreSdkManager
        val sdk = SdkManagerHolder.manager
        // The started state is read before taking the lock and, if true, selects path 2.
        val started = sdk.qu()
        val params = third as GenericDispatcher
        // 1: nothing more to do, 2: already started, 3: start the SDK now
        val path =
            synchronized(manager) {
                manager.ensureInitialized()
                // In debug mode without auto-init, the callback is queued and the SDK is not
                // started here.
                if (manager.debug && !manager.autoInit) {
                    callback?.let { manager.callbacks.add(it) }
                    1
                } else {
                    manager.initSdk(params)
                    if (started) {
                        2
                    } else {
                        callback?.let { manager.callbacks.add(it) }
                        // Only the caller that flips pending to true starts the SDK; later callers
                        // only add their callback to manager.callbacks.
                        if (!manager.pending) {
                            manager.pending = true
                            3
                        } else {
                            1
                        }
                    }
                }
            }
        // The path is chosen inside the lock, but the callback and the SDK start run outside it.
        when (path) {
            1 -> return
            2 -> {
                callback?.onSuccess()
                return
            }
        }
        val listener = GdtAdListener(this)
        val wrapper = InitCallbackWrapper(listener)
        // Starting needs a stored SDK config, and a missing one throws IllegalArgumentException
        // before bm is called.
        val config = SdkConfigHolder.config ?: throw IllegalArgumentException("TTAdConfig is null, please exec TTAdSdk.init before TTAdSdk.start.")
        sdk.bm(AdMediationHelper.getAppContext(), config, wrapper)
    }

    fun scheduleTimeout() {
        val reg = first as AdHandle
        // A DispatchTask of kind 21 for this handle runs on the Handler in the second slot after
        // 5000 ms.
        val task = DispatchTask(21, reg)
        (second as Handler).postDelayed(task, 5_000L)
    }

    companion object {
        /** Enforce SDK enablement, then invoke the success path. */
        @JvmStatic
        fun tryLoadAd(
            loader: AdLoader,
            reg: GromoreAdListener,
        ) {
            try {
                (loader.first as GroMoreSdkManager).ensureEnabled()
            } catch (ex: IllegalStateException) {
                // The message "Ads are disabled." maps to code -2 and any other message to -1; a
                // blank message is replaced by that default text.
                reg.failIfNotTimedOut(
                    if ("Ads are disabled." == ex.message) -2 else -1,
                    AppUtils.firstNonBlank(ex.message, "Ads are disabled."),
                )
                return
            }
            // The success path runs only when ensureEnabled did not throw.
            reg.runIfNotTimedOut()
        }
    }
}
