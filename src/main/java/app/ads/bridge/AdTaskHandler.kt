/*
 * Multi-role handler whose integer kind decides what its two untyped slots hold and which of its
 * methods apply. As the log hub (kind 0) it keeps a per-thread tag and a list of adapters, and
 * each formatted message goes out to all of them. As ad load listeners (kinds 17, 19, 20) it
 * stores the loaded ad in a shared AdLoadState, wires show, click, reward and close to the
 * caller's listener, and reports success or failure events. With a dispatcher in target and an
 * activity callback in payload, it turns a request into a task and routes it by ad type to splash,
 * reward, full-screen or banner loaders. It returns a handle at once, and results arrive later
 * through listeners.
 */
package app.ads.bridge


import GynEQLZhM.CiWNMqsz_2
import GynEQLZhM.DKrjAKmr
import GynEQLZhM.kCyYQQ_2
import GynEQLZhM.lIZkubK
import GynEQLZhM.mTCGoSi
import GynEQLZhM.ziejwFX_2

import ads.reward.RewardShowTask


import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView


import app.ads.util.AdMediationHelper
import app.ads.util.AdUtils
import app.util.AppUtils

import ad.mediation.listener.ActivityCallback
import ad.mediation.listener.AdDefaults
import ad.mediation.listener.DelegatingActivityListener

import adcallback.AdCallback
import adcallback.ScreenAdCallback
import adhandle.AdCallbackRelay
import adhandle.AdHandle
import adhandle.AdStatus
import adhandle.BannerListenerWrapper
import adhandle.FullScreenListenerWrapper
import ads.reward.RewardedVideoListener as RewardListenerWrapper
import dispatch.AdDispatcher
import errors.AdErrors
import fullscreen.FullScreenLoadListener
import guard.RewardShowGuard
import request.AdRequest
import splash.SplashAdLoader
import splashview.SplashViewTask
import support.AdLoadState
import support.ScriptResultCallback
import task.AdTask
import task.TaskRunnable

import com.byazt.it.y
import com.byazt.kwh.at
import com.byazt.kwh.c
import com.sdk.ads.FullScreenVideoAd
import mediation.PlaceholderAd
import listeners.CallbackListener
import ads.init.GroMoreInitializer
import com.byazt.kx.or
import com.byazt.n.s
import com.ss.android.downloadlib.activity.TTDelegateActivity
import com.fenrizo.ads.gromore.AdRequestState
import com.fenrizo.ads.gromore.FullScreenAdLoader
import com.fenrizo.ads.gromore.GroMoreSupport
import com.fenrizo.ads.gromore.ProviderModule
import com.fenrizo.ads.gromore.RevenueReporter
import com.fenrizo.ads.gromore.RewardVideoLoader
import com.fenrizo.ads.gromore.SplashAdRunnable


import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean


/**
 * Shared handler for several unrelated callbacks; [kind] selects which role an instance plays
 * and how [target] and [payload] are interpreted.
 */
open class AdTaskHandler(@JvmField val kind: Int) : Any(), lIZkubK, ziejwFX_2, kCyYQQ_2, DKrjAKmr, y, AdStatus, Runnable {
    /**
     * First slot, whose type depends on kind: a ThreadLocal tag for the log hub, the slot id for
     * load listeners, a request, an AdHandle, a weak activity reference, a WebView or a flag.
     * Every reader casts it, so a method called on the wrong kind fails with ClassCastException.
     */
    @JvmField
    var target: Any? = null

    /**
     * Second slot, also chosen by the constructor that set the kind: the adapter list for the log
     * hub, the AdLoadState for load listeners, a Handler, an activity, a string or a map.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Takes the calling thread's tag and then clears it, so the tag applies to one message only.
     * The message is formatted only when arguments are given, and then s must be non-null.
     * Example: with tag "Net" set, logWithThread(ERROR, null, "code %d", 5) sends tag "Net" with
     * "code 5", and the thread's next message has a null tag.
     */
    @Synchronized
    fun logWithThread(i: Int, e: Throwable?, s: String?, vararg objects: Any?) {
        val threadLocal = target as ThreadLocal<String?>
        val tag: String? = threadLocal.get()
        if (tag != null) {
            threadLocal.remove()
        }
        dispatchLog(i, tag, if (objects.size != 0) String.format(s!!, *objects) else s, e)
    }

    /**
     * Error-priority shortcut; arguments are formatted as in logWithThread.
     */
    fun logError(e: Throwable?, s: String?, vararg objects: Any?) {
        logWithThread(Log.ERROR, e, s, *objects)
    }

    override fun isPending(): Boolean {
        return (target as AdHandle).isPending()
    }

    /**
     * Passes the stored string to or.bm, then passes s.bm the activity from the weak reference,
     * which is null once the activity has been collected.
     */
    override fun bm() {
        or.bm(payload as String?)
        s.bm((target as WeakReference<Activity?>).get())
    }

    fun hasPayload(): Boolean {
        return payload as Boolean? != null
    }

    /**
     * Each branch picks its message with AdUtils.stringOrDefault from s and a per-type text, and
     * tells the listener first. It then reports a failure event built from the type number (6
     * banner, 5 full screen, 2 reward), the value 12 and the slot id in target, carrying the same
     * code and message. Any kind other than 17 and 19 takes the reward branch, so kind 20 lands
     * there.
     */
    fun onLoadError(i: Int, s: String?) {
        when (kind) {
            17 -> {
                val stringOrDefault: String = AdUtils.stringOrDefault(s, "Banner load failed.")
                val loadState: AdLoadState = payload as AdLoadState
                (loadState.listener as AdDispatcher).onLoadFailed(i, stringOrDefault)
                val event: AdRequestState = GroMoreSupport.createEvent(6, 12, target as String?)
                event.errorCode = i
                event.errorMessage = stringOrDefault
                loadState.report(AdDispatcher(event))
            }
            19 -> {
                val stringOrDefault2: String = AdUtils.stringOrDefault(s, "Full screen load failed.")
                val loadState2: AdLoadState = payload as AdLoadState
                (loadState2.listener as FullScreenLoadListener).onLoadFailed(i, stringOrDefault2)
                val event2: AdRequestState = GroMoreSupport.createEvent(5, 12, target as String?)
                event2.errorCode = i
                event2.errorMessage = stringOrDefault2
                loadState2.report(AdDispatcher(event2))
            }
            else -> {
                val stringOrDefault3: String = AdUtils.stringOrDefault(s, "Reward load failed.")
                val loadState3: AdLoadState = payload as AdLoadState
                (loadState3.listener as AdDispatcher).onLoadFailed(i, stringOrDefault3)
                val event3: AdRequestState = GroMoreSupport.createEvent(2, 12, target as String?)
                event3.errorCode = i
                event3.errorMessage = stringOrDefault3
                loadState3.report(AdDispatcher(event3))
            }
        }
    }

    /** A shown ad's eCPM goes to the realtime revenue upload. */
    private fun reportRevenue(ad: PlaceholderAd, adType: String) {
        // The slot id comes from the ad itself; the app context and config are read from shared
        // holders at call time.
        RevenueReporter.uploadRevenue(ad, ad.slotId, AdMediationHelper.getAppContext(), GroMoreSupport.configHolder.store.config, adType)
    }

    /** A failed load, as the SDK's load listeners (kinds 17, 19 and 20) report it. */
    override fun onError(code: Int, message: String?) = onLoadError(code, message)

    /**
     * A banner has loaded (kind 17): it is kept for the slot, a success event is reported and the
     * caller's listener hears the load.
     */
    override fun onBannerLoaded(ad: c) {
        val loadState: AdLoadState = payload as AdLoadState
        // Storing the banner here lets the next type-4 load in loadAd find it and destroy it.
        loadState.bannerAd = ad
        loadState.report(AdDispatcher(GroMoreSupport.createEvent(6, 2, target as String?)))
        (loadState.listener as GroMoreInitializer).onPauseHook()
    }

    /**
     * A full-screen ad has loaded (kind 19): it is kept for the slot, its show, click and close
     * reach the caller's listener, and a success event is reported. A request that came with the
     * close path's handle and activity (kind 21) shows it at once.
     */
    override fun onFullScreenLoaded(ad: FullScreenVideoAd) {
        val loadState: AdLoadState = payload as AdLoadState
        loadState.ad = ad
        val events = loadState.listener as CallbackListener
        // The listener is attached before the immediate show further down, so that show still
        // reaches onShow and its FULL_SCREEN revenue upload.
        ad.setListener(object : PlaceholderAd.Listener {
            override fun onShow() {
                events.onTypeElevenAlt()
                reportRevenue(ad, "FULL_SCREEN")
            }
            override fun onClick() = events.onTypeElevenBack()
            override fun onClose() = events.onIndexChanged(0)
        })
        loadState.report(AdDispatcher(GroMoreSupport.createEvent(5, 2, target as String?)))
        // Only wrappers built by loadAdInContainer carry a close handler (kind 21, holding the
        // AdHandle and activity). loadAd passes null, so an ad loaded that way is not shown from
        // here.
        val closePath = (events as? FullScreenListenerWrapper)?.closeHandler
        if (closePath != null && !(closePath.target as AdHandle).show(closePath.payload as Activity, null)) {
            // A false return from show reaches the listener with code -1.
            events.onErrorReport(-1, "Full screen ad show failed.")
        }
    }

    /**
     * A reward ad has loaded (kind 20): it is kept for the slot, a success event is reported and
     * the reward listener hears the load and the cache; its show, click, reward and close reach
     * the listener too.
     */
    override fun onRewardLoaded(ad: at) {
        val loadState: AdLoadState = payload as AdLoadState
        loadState.loadedAd = ad
        val hooks = loadState.listener as GroMoreInitializer
        // Revenue is uploaded when the ad is shown, not when it loads, tagged REWARDED where the
        // full-screen path uses FULL_SCREEN.
        ad.setListener(object : PlaceholderAd.Listener {
            override fun onShow() {
                hooks.onResumeHook()
                reportRevenue(ad, "REWARDED")
            }
            override fun onClick() = hooks.onStopHook()
            override fun onReward(name: String?, amount: Int) = hooks.onResultHook(true, amount, name, 0, null)
            override fun onClose() = hooks.onBackHook()
        })
        loadState.report(AdDispatcher(GroMoreSupport.createEvent(2, 2, target as String?)))
        // The load and cache notices go to the listener only after the success event has been
        // reported.
        hooks.onPauseHook()
        hooks.onCached()
    }

    /**
     * Logs at Log.DEBUG priority with no throwable, whatever the name suggests.
     */
    fun logInfo(s: String?, vararg objects: Any?) {
        logWithThread(Log.DEBUG, null, s, *objects)
    }

    /**
     * Builds the final text from three cases. With both a message and a throwable, it is the
     * message, " : " and the stack trace. With only a throwable, it is the trace alone. If the
     * text is still null or empty, it is a fixed placeholder. Every adapter then gets the same
     * priority, tag and text in list order, and an empty list drops the message. Example: s2
     * "load" with an exception gives "load : " followed by the trace.
     */
    @Synchronized
    fun dispatchLog(i: Int, s: String?, s2: String?, e: Throwable?) {
        var s2 = s2
        if (e != null && s2 != null) {
            s2 = s2 + " : " + AppUtils.getStackTraceString(e)
        }
        if (e != null && s2 == null) {
            s2 = AppUtils.getStackTraceString(e)
        }
        if (s2 == null || s2.length == 0) {
            s2 = "Empty/NULL log message"
        }
        for (adapter in payload as ArrayList<LogAdapter>) {
            adapter.log(i, s, s2)
        }
    }

    /** A splash load into the activity's content view, as the splash runnable asks for it. */
    fun loadSplash(activity: Activity, request: AdRequest, callback: AdCallback): AdHandle = loadAd(activity, request, callback)

    /**
     * Wraps the request in a kind-16 handler and an AdTask, then branches on AppUtils.getAdType.
     * Types 1 to 4 start a load and return a handle whose single non-null loader slot matches the
     * type. Types 5 and 6 fail through the listener, and any other type reports -9001. Results
     * reach callback through the DelegatingActivityListener.
     */
    fun loadAd(activity: Activity, request: AdRequest, callback: AdCallback): AdHandle {
        val handler = AdTaskHandler(request)
        val task = AdTask(handler)
        target as AdDispatcher
        val activityCallback: ActivityCallback = payload as ActivityCallback
        val listener = DelegatingActivityListener(activity, task, callback, activityCallback)
        if (AppUtils.getAdType(task) == 1) {
            val splashLoader = SplashAdLoader(19)
            val handle = AdHandle(splashLoader, null, null, null)
            // The handle relay (kind 0) wraps the handle and this kind-1 listener relay, and the
            // same splashLoader sits in the handle and in the runnable.
            val listenerRelay = AdCallbackRelay(1, listener, task)
            val handleRelay = AdCallbackRelay(0, handle, listenerRelay)
            AdDispatcher.launch(handle, handleRelay, SplashAdRunnable(splashLoader, activity, task, handleRelay, 1))
            return handle
        }
        if (AppUtils.getAdType(task) == 2) {
            val rewardLoader = RewardVideoLoader()
            val handle = AdHandle(null, rewardLoader, null, null)
            val slotId: String? = AppUtils.getSlotId(task)
            // No show guard is passed here (null); loadAdInContainer passes one built around the
            // handle.
            val completed = AtomicBoolean(false)
            rewardLoader.load(activity, slotId, RewardListenerWrapper(null, task, listener, completed))
            return handle
        }
        if (AppUtils.getAdType(task) == 3) {
            val fullScreenLoader = FullScreenAdLoader()
            val handle = AdHandle(null, null, fullScreenLoader, null)
            fullScreenLoader.load(activity, AppUtils.getSlotId(task), FullScreenListenerWrapper(null, listener, task))
            return handle
        }
        if (AppUtils.getAdType(task) == 4) {
            val bannerLoader = ProviderModule()
            val handle = AdHandle(null, null, null, bannerLoader)
            val slotId: String? = AppUtils.getSlotId(task)
            val bannerListener = BannerListenerWrapper(listener, task)
            val loadState: AdLoadState = bannerLoader.loadState
            loadState.listener = bannerListener
            // Drop any banner left over from a previous load
            val previousBanner = loadState.bannerAd as c?
            if (previousBanner != null) {
                previousBanner.destroy()
            }
            // The slot id is cleared too, so a request that fails the checks below leaves no slot
            // id from the previous load.
            loadState.bannerAd = null
            loadState.slotId = null
            // An IllegalStateException from the enabled check, the readiness check or the slot
            // lookup ends the load. The listener hears -1 with the exception message, a failure
            // event is reported for the unresolved slot id, and the empty-banner handle is still
            // returned.
            val resolvedSlotId = try {
                AdUtils.checkAdsEnabled()
                if (!GroMoreSupport.isReady()) {
                    throw IllegalStateException("GroMore SDK is not ready yet.")
                }
                AdUtils.requireSlotId(slotId, GroMoreSupport.getInstance().config.slotIds, "Banner")
            } catch (e: IllegalStateException) {
                (loadState.listener as AdDispatcher).onLoadFailed(-1, e.message)
                val event: AdRequestState = GroMoreSupport.createEvent(6, 12, slotId)
                event.errorCode = -1
                event.errorMessage = e.message
                loadState.report(AdDispatcher(event))
                return handle
            }
            // Set only after every check has passed.
            loadState.slotId = resolvedSlotId
            val loadType = CiWNMqsz_2.UNKNOWN
            // The size is 320 by 150 dp converted to pixels. At density 2.75, 320 gives 880 and
            // 150 gives 412.5, which Math.round turns into 413.
            val width = Math.round(320 * activity.resources.displayMetrics.density)
            val height = Math.round(150 * activity.resources.displayMetrics.density)
            val extraParams = HashMap<String, Any>()
            val mediationSlot = OsLGfbHbH.xFvxLWcn_2()
            mediationSlot.xWnCtsvZX = false
            mediationSlot.HatIKgYkc = extraParams
            mediationSlot.YWFdoX = ""
            mediationSlot.aeAvuyw = 0
            mediationSlot.QkXoUBN = 80.0f
            mediationSlot.fFtQjZuB = 80.0f
            // The slot request carries the resolved slot id and the pixel size computed above, and
            // links the mediation settings built just before it. Its other fields are fixed
            // values.
            val adSlot = GynEQLZhM.aeAvuyw()
            adSlot.YWFdoX = resolvedSlotId
            adSlot.fFtQjZuB = 1
            adSlot.xFvxLWcn = true
            adSlot.xKXKKUX = false
            adSlot.aeAvuyw = width
            adSlot.xWnCtsvZX = height
            adSlot.HatIKgYkc = 0.0f
            adSlot.QkXoUBN = 0.0f
            adSlot.jEtjibq = null
            adSlot.IQxPxpUVq = "defaultUser"
            adSlot.lSqGQUE = 2
            adSlot.EGEFfU = true
            adSlot.iWcgpff = null
            adSlot.ziejwFX = 0
            adSlot.ykFyEk = null
            adSlot.CiWNMqsz = null
            adSlot.wfJJfb = null
            adSlot.YqZaKm = null
            adSlot.keTeFjOTm = 0
            adSlot.qEhYdAEuc = null
            adSlot.ChkBJvtJp = null
            adSlot.OpjnoHTNM = loadType
            adSlot.lIZkubK = null
            adSlot.GULuErhRM = 0
            adSlot.kCyYQQ = mediationSlot
            // The start event (second argument 1) is reported before the request goes out, so it
            // comes before any success (2) or failure (12) event for this slot.
            val event: AdRequestState = GroMoreSupport.createEvent(6, 1, resolvedSlotId)
            loadState.report(AdDispatcher(event))
            AdUtils.checkAdsEnabled()
            // The response goes to a new kind-17 handler holding this load state and slot id,
            // whose onBannerLoaded or onError completes the flow after loadAd has already
            // returned.
            mTCGoSi.YWFdoX.s().createAdNative(activity)
                .loadBannerExpressAd(adSlot, AdTaskHandler(loadState, resolvedSlotId, 17, false))
            return handle
        }
        if (AppUtils.getAdType(task) == 5) {
            // Feed and draw ads need a container view this entry point does not take, so they fail
            // at once through the listener.
            return AdDispatcher.failMissingContainer(task, listener, "Feed container is required.")
        }
        if (AppUtils.getAdType(task) == 6) {
            return AdDispatcher.failMissingContainer(task, listener, "Draw container is required.")
        }
        // For an unrecognised type, the listener hears -9001 with the request taken from the
        // task's source, and the handle returned holds no loader.
        listener.onError(
            AdErrors.create(
                -9001,
                "Ad implementation is not connected yet.",
                task.source as AdRequest?
            )
        )
        return AdHandle(null, null, null, null)
    }

    override fun toString(): String {
        // Only kind 10 has a readable form, with the name from target and the version from
        // payload, for example RomInfo{name=abc, version=1.0}.
        return when (kind) {
            10 -> "RomInfo{name=" + (target as String?) + ", version=" + (payload as String?) + "}"
            else -> super.toString()
        }
    }

    /** Kind 6: the statement's confirmed flag and the tools tab, under the names the dismiss task reads. */
    val flagRef: Any? get() = target
    val fragment: Any? get() = payload

    /**
     * Kind 6 is the overlay permission statement's dismiss handler: unless the statement was
     * confirmed ([target], a flag), the game-helper switch of the tools tab ([payload]) turns off.
     */
    override fun run() {
        // The flag is a Kotlin Ref.BooleanRef, so its value is read when the dismiss runs, not
        // when the handler was built.
        if (kind == 6 && !(target as kotlin.jvm.internal.Ref.BooleanRef).element) {
            (payload as com.cytatro.eysfz.amvi1.AmviHomeFragment).setOverlayEnabled(false, false)
        }
    }

    fun runTask() {
        (target as AdHandle).runTask()
    }

    /**
     * Off the main thread, the call is posted to the Handler in payload as a TaskRunnable (kind 1,
     * this handler and the script), and the method returns. On the main thread, the WebView in
     * target evaluates the script, with a ScriptResultCallback receiving the result.
     */
    fun evaluateScript(str: String?) {
        if (Thread.currentThread() !== Looper.getMainLooper().getThread()) {
            (payload as Handler).post(TaskRunnable(1, this, str))
            return
        }
        val callback = ScriptResultCallback()
        (target as WebView).evaluateJavascript(str, callback)
    }

    /**
     * Same routing as loadAd with three differences. Splash needs the activity's content view, and
     * the full-screen load carries a close handler so the ad is shown as soon as it loads. The
     * reward load gets a show guard, and banner joins feed and draw in failing for want of a
     * container.
     */
    fun loadAdInContainer(
        activity: Activity,
        request: AdRequest,
        callback: ScreenAdCallback
    ): AdHandle {
        val handler = AdTaskHandler(request)
        val task = AdTask(handler)
        target as AdDispatcher
        val activityCallback: ActivityCallback = payload as ActivityCallback
        val listener = DelegatingActivityListener(activity, task, callback, activityCallback)
        if (AppUtils.getAdType(task) == 1) {
            // The as? cast yields null when the content view is missing or is not a ViewGroup,
            // which sends the request to the missing-container failure.
            val viewGroup: ViewGroup? = activity.findViewById<View>(android.R.id.content) as? ViewGroup
            return if (viewGroup == null) {
                AdDispatcher.failMissingContainer(task, listener, "Splash container is required.")
            } else {
                val splashLoader = SplashAdLoader(19)
                val handle = AdHandle(splashLoader, null, null, null)
                val listenerRelay = AdCallbackRelay(1, listener, task)
                val handleRelay = AdCallbackRelay(0, handle, listenerRelay)
                AdDispatcher.launch(
                    handle, handleRelay, SplashViewTask(
                        splashLoader,
                        activity,
                        viewGroup,
                        task,
                        handleRelay
                    )
                )
                handle
            }
        } else if (AppUtils.getAdType(task) == 2) {
            val rewardLoader = RewardVideoLoader()
            val handle = AdHandle(null, rewardLoader, null, null)
            val slotId: String? = AppUtils.getSlotId(task)
            val mainHandler = Handler(Looper.getMainLooper())
            val atomicBoolean = AtomicBoolean(false)
            // The show task, the show guard and the listener wrapper all share the same handle.
            // The two AtomicBooleans are separate flags.
            val showTask = RewardShowTask(4, atomicBoolean, handle, activity)
            val showGuard = RewardShowGuard(handle, mainHandler, showTask)
            val atomicBoolean2 = AtomicBoolean(false)
            rewardLoader.load(activity, slotId, RewardListenerWrapper(showGuard, task, listener, atomicBoolean2))
            return handle
        } else if (AppUtils.getAdType(task) == 3) {
            val fullScreenLoader = FullScreenAdLoader()
            val handle = AdHandle(null, null, fullScreenLoader, null)
            val slotId: String? = AppUtils.getSlotId(task)
            // Kind 21 holds the handle and the activity so that onFullScreenLoaded can call
            // show(activity, null) on the handle once the ad is ready.
            val closeHandler = AdTaskHandler(21, handle, activity)
            fullScreenLoader.load(activity, slotId, FullScreenListenerWrapper(closeHandler, listener, task))
            return handle
        } else if (AppUtils.getAdType(task) == 4) {
            return AdDispatcher.failMissingContainer(task, listener, "Banner container is required.")
        } else {
            if (AppUtils.getAdType(task) == 5) {
                return AdDispatcher.failMissingContainer(task, listener, "Feed container is required.")
            }
            if (AppUtils.getAdType(task) == 6) {
                return AdDispatcher.failMissingContainer(task, listener, "Draw container is required.")
            }
            listener.onError(
                AdErrors.create(
                    -9001,
                    "Ad implementation is not connected yet.",
                    task.source as AdRequest?
                )
            )
            return AdHandle(null, null, null, null)
        }
    }

    /**
     * General form, with slots given in kind, target, payload order.
     */
    constructor(kind: Int, target: Any?, payload: Any?) : this(kind) {
        this.target = target
        this.payload = payload
    }

    /**
     * Payload comes before target here; the banner path uses this form with the AdLoadState and
     * the resolved slot id.
     */
    constructor(payload: Any?, target: Any?, kind: Int, flag: Boolean) : this(kind) {
        this.payload = payload
        this.target = target
    }

    /**
     * Like bm() but also hands s1 to or.bm with the stored string.
     */
    override fun bm(s1: String?) {
        or.bm(payload as String?, s1)
        s.bm((target as WeakReference<Activity?>).get())
    }

    /**
     * Kind 15 holds the given dispatcher in target and the shared default dispatcher from
     * AdDefaults in payload.
     */
    constructor(dispatcher: AdDispatcher) : this(15) {
        val defaultDispatcher: AdDispatcher = AdDefaults.dispatcher
        this.payload = defaultDispatcher
        this.target = dispatcher
    }

    /**
     * Kind 0, the log hub, starts with a fresh per-thread tag holder and an empty adapter list, so
     * messages are dropped until an adapter is added.
     */
    constructor() : this(0) {
        this.target = ThreadLocal<String?>()
        this.payload = ArrayList<LogAdapter>()
    }

    /**
     * Kind 16 pairs the request with an empty insertion-ordered map; each loadAd call builds one
     * to seed its AdTask.
     */
    constructor(request: AdRequest) : this(16) {
        this.payload = LinkedHashMap<Any?, Any?>()
        this.target = request
    }

    /**
     * Kind 12 holds the activity weakly so this handler does not keep it alive, along with the
     * string that both bm overloads pass on.
     */
    constructor(activity: TTDelegateActivity, s1: String?) : this(12) {
        this.payload = s1
        this.target = WeakReference(activity)
    }

    /** The log hub's adapter list (kind 0); App clears it so that nothing is logged. */
    @Suppress("UNCHECKED_CAST")
    val handlers: ArrayList<LogAdapter>
        get() = payload as ArrayList<LogAdapter>

    /**
     * These thin wrappers take no format arguments, so the message text is passed on unformatted.
     */
    fun log(priority: Int, throwable: Throwable?, message: String?) = logWithThread(priority, throwable, message)

    fun info(message: String?) = logInfo(message)

    fun error(throwable: Throwable?, message: String?) = logError(throwable, message)

    companion object {
        /** The one log hub, also named [LogHub]. */
        @JvmField
        val instance = AdTaskHandler()

        // logger is the same object as instance, not a second hub, so adapters added through
        // either name are shared.
        @JvmField
        val logger = instance
    }
}
