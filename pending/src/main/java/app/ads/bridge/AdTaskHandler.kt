package app.ads.bridge

import DRsSHj.jEtjibq_2
import DRsSHj.keTeFjOTm_2

import GynEQLZhM.CiWNMqsz_2
import GynEQLZhM.DKrjAKmr
import GynEQLZhM.kCyYQQ_2
import GynEQLZhM.lIZkubK
import GynEQLZhM.mTCGoSi
import GynEQLZhM.ziejwFX_2

import IAoLejRc.EGEFfU
import IAoLejRc.QkXoUBN_2
import IAoLejRc.dtjdjFiP
import IAoLejRc.iWcgpff_2
import IAoLejRc.nKQjks
import IAoLejRc.xFvxLWcn_2
import IAoLejRc.xKXKKUX_2

import SiYxMlo.OpjnoHTNM
import SiYxMlo.lSqGQUE_2

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import app.ads.util2.AdUtils
import app.util3.AppUtils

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
import ads.reward.RewardListenerWrapper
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
import com.byazt.kwh.c
import com.byazt.kx.or
import com.byazt.n.s
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.ss.android.downloadlib.activity.TTDelegateActivity
import com.fenrizo.ads.gromore.AdRequestState
import com.fenrizo.ads.gromore.FullScreenAdLoader
import com.fenrizo.ads.gromore.GroMoreSupport
import com.fenrizo.ads.gromore.ProviderModule
import com.fenrizo.ads.gromore.RewardVideoLoader
import com.fenrizo.ads.gromore.SplashAdRunnable

import fPNqxNC.ChkBJvtJp_2
import fPNqxNC.YqZaKm

import java.io.IOException
import java.io.Reader
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Shared handler for several unrelated callbacks; [kind] selects which role an instance plays
 * and how [target] and [payload] are interpreted.
 */
class AdTaskHandler(@JvmField val kind: Int) : Any(), lIZkubK, ziejwFX_2, kCyYQQ_2, DKrjAKmr, EGEFfU, xFvxLWcn_2, Callback, xKXKKUX_2, y, AdStatus, OnApplyWindowInsetsListener {
    @JvmField
    var target: Any? = null

    @JvmField
    var payload: Any? = null

    /**
     * The callback is not run on the calling thread. It is posted through the executor held in
     * payload, with 0 marking success and 1 marking failure.
     */
    override fun HatIKgYkc(call: QkXoUBN_2, response: nKQjks) {
        (payload as IAoLejRc.ziejwFX_2).xWnCtsvZX.execute(iWcgpff_2(0, this, target as xKXKKUX_2?, response))
    }

    override fun QkXoUBN(call: QkXoUBN_2, e: Throwable) {
        (payload as IAoLejRc.ziejwFX_2).xWnCtsvZX.execute(iWcgpff_2(1, this, target as xKXKKUX_2?, e))
    }

    /**
     * The per-thread tag is used once. It is removed as soon as it is read, so the next log on
     * this thread has no tag unless one is set again.
     */
    @Synchronized
    fun logWithThread(i: Int, e: Throwable?, s: String?, vararg objects: Any?) {
        val threadLocal = target as ThreadLocal<String?>
        val tag: String? = threadLocal.get()
        if (tag != null) {
            threadLocal.remove()
        }
        // The message goes through String.format only when arguments are given. A message with a
        // literal '%' and no arguments is therefore passed through as it is.
        dispatchLog(i, tag, if (objects.size != 0) String.format(s!!, *objects) else s, e)
    }

    fun logError(e: Throwable?, s: String?, vararg objects: Any?) {
        logWithThread(Log.ERROR, e, s, *objects)
    }

    override fun YWFdoX(): Type {
        return target as Type
    }

    override fun isPending(): Boolean {
        return !(target as AdHandle).isPending()
    }

    /**
     * The activity is held weakly, so it may already be collected. In that case null is passed on.
     */
    override fun bm() {
        or.bm(payload as String?)
        s.bm((target as WeakReference<Activity?>).get())
    }

    /**
     * The whole body must be a single JSON value. Trailing content after it raises
     * JsonIOException.
     */
    override fun convert(obj: Any?): Any? {
        val responseBody = obj as ResponseBody
        val reader: Reader = responseBody.charStream()
        val newJsonReader: PrfVDgOt.YWFdoX_2 = (target as Gson).newJsonReader(reader)
        return try {
            val read: Any? = (payload as TypeAdapter<Any>).read(newJsonReader)
            if (newJsonReader.kCyYQQ() == 10) {
                read
            } else {
                throw JsonIOException("JSON document was not fully consumed.")
            }
        } finally {
            // The body is closed on success and on every failure, including a failed read.
            responseBody.close()
        }
    }

    /**
     * Payload must be a Boolean or null here; any other type fails the cast.
     */
    fun hasPayload(): Boolean {
        return payload as Boolean? != null
    }

    /**
     * The kind picks the listener and the messages: 17 is banner, 19 is full screen, and anything
     * else is treated as reward. The listener is told first, then an event with the same code and
     * message is reported.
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

    fun logInfo(s: String?, vararg objects: Any?) {
        logWithThread(Log.DEBUG, null, s, *objects)
    }

    @Synchronized
    fun dispatchLog(i: Int, s: String?, s2: String?, e: Throwable?) {
        // Message rules: with both a message and a throwable the result is "msg : stacktrace",
        // with only a throwable it is the stack trace, and an empty result becomes a placeholder.
        // With no adapters registered the message is dropped.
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

    /**
     * Each call wraps the request in a fresh kind-16 handler. Types 1 to 4 start a load, types 5
     * and 6 fail because no container is given, and any other type reports -9001 and returns an
     * empty handle.
     */
    fun loadAd(activity: Activity, request: AdRequest, callback: AdCallback): AdHandle {
        val handler = AdTaskHandler(request)
        val task = AdTask(handler)
        // Target must be an AdDispatcher; any other value fails this cast before any work starts.
        target as AdDispatcher
        val activityCallback: ActivityCallback = payload as ActivityCallback
        val listener = DelegatingActivityListener(activity, task, callback, activityCallback)
        if (AppUtils.getAdType(task) == 1) {
            val splashLoader = SplashAdLoader(19)
            val handle = AdHandle(splashLoader, null, null, null)
            // The chain runs handleRelay, then the handle, then listenerRelay, then the listener.
            // Splash events therefore reach the handle before the caller's listener.
            val listenerRelay = AdCallbackRelay(1, listener, task)
            val handleRelay = AdCallbackRelay(0, handle, listenerRelay)
            AdDispatcher.launch(handle, handleRelay, SplashAdRunnable(splashLoader, activity, task, handleRelay, 1))
            return handle
        }
        if (AppUtils.getAdType(task) == 2) {
            val rewardLoader = RewardVideoLoader()
            val handle = AdHandle(null, rewardLoader, null, null)
            val slotId: String? = AppUtils.getSlotId(task)
            // This flag starts false for each load and is never shared with another request.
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
            loadState.bannerAd = null
            loadState.slotId = null
            val resolvedSlotId = try {
                AdUtils.checkState()
                if (!GroMoreSupport.isReady()) {
                    throw IllegalStateException("GroMore SDK is not ready yet.")
                }
                AdUtils.resolveSlotId(slotId, GroMoreSupport.getInstance().config.slotIds, "Banner")
            } catch (e: IllegalStateException) {
                (loadState.listener as AdDispatcher).onLoadFailed(-1, e.message)
                val event: AdRequestState = GroMoreSupport.createEvent(6, 12, slotId)
                event.errorCode = -1
                event.errorMessage = e.message
                loadState.report(AdDispatcher(event))
                return handle
            }
            loadState.slotId = resolvedSlotId
            val loadType = CiWNMqsz_2.UNKNOWN
            // The banner size of 320x150 dp is converted to pixels. At density 2.75 this gives 880
            // x 413, since 412.5 rounds up.
            val width = Math.round(320 * activity.resources.displayMetrics.density)
            val height = Math.round(150 * activity.resources.displayMetrics.density)
            val extraParams = HashMap<String, Any>()
            val mediationSlot = OsLGfbHbH.xFvxLWcn_2()
            mediationSlot.xWnCtsvZX = false
            ads.reward.HatIKgYkc = extraParams
            mediationSlot.YWFdoX = ""
            mediationSlot.aeAvuyw = 0
            mediationSlot.QkXoUBN = 80.0f
            mediationSlot.fFtQjZuB = 80.0f
            val adSlot = GynEQLZhM.aeAvuyw()
            adSlot.YWFdoX = resolvedSlotId
            adSlot.fFtQjZuB = 1
            adSlot.xFvxLWcn = true
            adSlot.xKXKKUX = false
            adSlot.aeAvuyw = width
            adSlot.xWnCtsvZX = height
            ads.reward.HatIKgYkc = 0.0f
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
            app.net.connection.OpjnoHTNM = loadType
            adSlot.lIZkubK = null
            adSlot.GULuErhRM = 0
            adSlot.kCyYQQ = mediationSlot
            // The request event is reported before the native load starts, so it always precedes
            // any result event.
            val event: AdRequestState = GroMoreSupport.createEvent(6, 1, resolvedSlotId)
            loadState.report(AdDispatcher(event))
            AdUtils.checkState()
            mTCGoSi.YWFdoX.s().createAdNative(activity)
                .loadBannerExpressAd(adSlot, AdTaskHandler(loadState, resolvedSlotId, 17, false))
            return handle
        }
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

    /**
     * A fresh padding object is filled from the stored initial values on every call. The stored
     * values are never handed to the callee, so insets do not accumulate across calls.
     */
    override fun onApplyWindowInsets(view: View, compat: WindowInsetsCompat): WindowInsetsCompat {
        val padding = ChkBJvtJp_2()
        val initialPadding = payload as ChkBJvtJp_2
        padding.YWFdoX = initialPadding.YWFdoX
        padding.aeAvuyw = initialPadding.aeAvuyw
        padding.xWnCtsvZX = initialPadding.xWnCtsvZX
        ads.reward.HatIKgYkc = ads.reward.HatIKgYkc
        return (target as YqZaKm).YWFdoX(view, compat, padding)
    }

    /**
     * Kind 1 fails the WebSocket. Other kinds forward the error to the callback, and an exception
     * thrown by that callback is logged and swallowed rather than propagated.
     */
    override fun onFailure(call: Call, e: IOException) {
        when (kind) {
            1 -> {
                jEtjibq_2.aeAvuyw(target as jEtjibq_2, e, null, 6)
            }
            else -> {
                try {
                    (target as xKXKKUX_2).QkXoUBN(payload as IAoLejRc.mTCGoSi, e)
                } catch (e1: Throwable) {
                    dtjdjFiP.wfJJfb(e1)
                    e1.printStackTrace()
                }
            }
        }
    }

    override fun onResponse(call: Call, response: Response) {
        when (kind) {
            1 -> {
                val exchange = response.exchange
                val streams: SiYxMlo.ChkBJvtJp_2 = try {
                    (target as jEtjibq_2).YWFdoX(response, exchange)
                    val exchangeCall = exchange!!.YWFdoX
                    // The exchange may be claimed only once. A second claim throws
                    // IllegalStateException, which is not caught here.
                    if (exchangeCall.EGEFfU) {
                        throw IllegalStateException("Check failed.")
                    }
                    exchangeCall.EGEFfU = true
                    exchangeCall.xKXKKUX.exit()
                    val connection = ads.reward.HatIKgYkc.IQxPxpUVq() as OpjnoHTNM
                    // A read timeout of 0 means reads never time out, because a WebSocket may stay
                    // idle between frames.
                    connection.fFtQjZuB.setSoTimeout(0)
                    connection.aeAvuyw()
                    SiYxMlo.ChkBJvtJp_2(exchange, connection.jEtjibq, connection.IQxPxpUVq)
                } catch (e: IOException) {
                    jEtjibq_2.aeAvuyw(target as jEtjibq_2, e, response, 4)
                    AmJwXa.xFvxLWcn_2.aeAvuyw(response)
                    if (exchange != null) {
                        lSqGQUE_2.aeAvuyw(exchange, 0L, null, 1)
                    }
                    return
                }
                // Parse the extensions the server accepted in Sec-WebSocket-Extensions
                val headers: Headers = response.headers
                val size = headers.size
                var perMessageDeflate = false
                var clientNoContextTakeover = false
                var serverNoContextTakeover = false
                var unknownValues = false
                var clientMaxWindowBits: Int? = null
                var serverMaxWindowBits: Int? = null
                // Each extension is split at ',' and its parameters at ';'. A repeated extension
                // or parameter, an unknown name, a value on a no_context_takeover flag, or a
                // window-bits value that does not parse as an integer sets unknownValues instead
                // of failing at once. For example, "permessage-deflate; server_max_window_bits=10"
                // gives perMessageDeflate = true and serverMaxWindowBits = 10.
                for (i in 0 until size) {
                    if (kuEfOq.iWcgpff_2.kUHbkEm(headers.name(i), "Sec-WebSocket-Extensions")) {
                        val header = headers.value(i)
                        var pos = 0
                        while (pos < header.length) {
                            val extensionEnd = AmJwXa.xFvxLWcn_2.xFvxLWcn(header, ',', pos, 0, 4)
                            val extensionTokenEnd = AmJwXa.xFvxLWcn_2.fFtQjZuB(header, pos, extensionEnd, ';')
                            val extensionToken = AmJwXa.xFvxLWcn_2.CiWNMqsz(pos, extensionTokenEnd, header)
                            pos = extensionTokenEnd + 1
                            if (extensionToken.equals("permessage-deflate", ignoreCase = true)) {
                                if (perMessageDeflate) {
                                    unknownValues = true
                                }
                                while (pos < extensionEnd) {
                                    var parameterEnd = AmJwXa.xFvxLWcn_2.fFtQjZuB(header, pos, extensionEnd, ';')
                                    var equalsIndex = AmJwXa.xFvxLWcn_2.fFtQjZuB(header, pos, parameterEnd, '=')
                                    val name = AmJwXa.xFvxLWcn_2.CiWNMqsz(pos, equalsIndex, header)
                                    var value: String?
                                    if (equalsIndex < parameterEnd) {
                                        equalsIndex++
                                        value = AmJwXa.xFvxLWcn_2.CiWNMqsz(equalsIndex, parameterEnd, header)
                                        // A value wrapped in double quotes is unquoted before use,
                                        // so server_max_window_bits="12" is read the same as 12. A
                                        // lone '"' is too short to strip and is kept as it is.
                                        if (value.length >= 2 && kuEfOq.xFvxLWcn_2.nhKpBoql(value, "\"")
                                            && kuEfOq.iWcgpff_2.lzZWwKN(value, "\"", false)
                                        ) {
                                            value = value.substring(1, value.length - 1)
                                        }
                                    } else {
                                        value = null
                                    }
                                    parameterEnd++
                                    if (name.equals("client_max_window_bits", ignoreCase = true)) {
                                        if (clientMaxWindowBits != null) {
                                            unknownValues = true
                                        }
                                        clientMaxWindowBits = if (value != null) {
                                            kuEfOq.iWcgpff_2.vvOXFCpAH(value)
                                        } else {
                                            null
                                        }
                                        // A missing or non-numeric window-bits value does not take
                                        // this early continue. It falls through to the end of the
                                        // loop, which marks the header as unknownValues.
                                        if (clientMaxWindowBits != null) {
                                            pos = parameterEnd
                                            continue
                                        }
                                    } else {
                                        if (name.equals("client_no_context_takeover", ignoreCase = true)) {
                                            if (clientNoContextTakeover) {
                                                unknownValues = true
                                            }
                                            if (value != null) {
                                                unknownValues = true
                                            }
                                            pos = parameterEnd
                                            clientNoContextTakeover = true
                                            continue
                                        }
                                        if (!name.equals("server_max_window_bits", ignoreCase = true)) {
                                            if (name.equals("server_no_context_takeover", ignoreCase = true)) {
                                                if (serverNoContextTakeover) {
                                                    unknownValues = true
                                                }
                                                if (value != null) {
                                                    unknownValues = true
                                                }
                                                pos = parameterEnd
                                                serverNoContextTakeover = true
                                                continue
                                            }
                                        } else {
                                            if (serverMaxWindowBits != null) {
                                                unknownValues = true
                                            }
                                            serverMaxWindowBits = if (value != null) {
                                                kuEfOq.iWcgpff_2.vvOXFCpAH(value)
                                            } else {
                                                null
                                            }
                                            if (serverMaxWindowBits != null) {
                                                pos = parameterEnd
                                                continue
                                            }
                                        }
                                    }
                                    pos = parameterEnd
                                    unknownValues = true
                                }
                                perMessageDeflate = true
                                continue
                            }
                            unknownValues = true
                        }
                    }
                }
                val extensions = DRsSHj.IQxPxpUVq_2(
                    perMessageDeflate, clientMaxWindowBits, clientNoContextTakeover,
                    serverMaxWindowBits, serverNoContextTakeover, unknownValues
                )
                (target as jEtjibq_2).QkXoUBN = extensions
                // Close the socket when the server accepted extensions that cannot be honoured
                var extensionsSupported = false
                // The response is accepted only when nothing was flagged and no
                // client_max_window_bits came back. A server_max_window_bits value must also be at
                // least 8.
                if (!unknownValues && clientMaxWindowBits == null) {
                    if (serverMaxWindowBits == null) {
                        extensionsSupported = true
                    } else {
                        val windowBitsRange: snfgcYLl.aeAvuyw = snfgcYLl.HatIKgYkc(8, 15, 1)
                        val windowBits: Int = serverMaxWindowBits
                        if (8 <= windowBits && windowBits <= ads.reward.HatIKgYkc) {
                            extensionsSupported = true
                        }
                    }
                }
                // On rejection, queued outgoing messages are dropped and close code 1010 is sent.
                // The stream setup below still runs afterwards.
                if (!extensionsSupported) {
                    val rejectedSocket = target as jEtjibq_2
                    synchronized(rejectedSocket) {
                        rejectedSocket.qEhYdAEuc.clear()
                        rejectedSocket.close(1010, "unexpected Sec-WebSocket-Extensions in response header")
                    }
                }
                // The name is built from the redacted URL, which has no credentials, query or
                // fragment. It also names the ping task.
                val socketName = AmJwXa.IQxPxpUVq_2.aeAvuyw + " WebSocket " + (payload as Request).url.redact()
                val webSocket = target as jEtjibq_2
                val negotiated = webSocket.QkXoUBN!!
                synchronized(webSocket) {
                    webSocket.iWcgpff = socketName
                    webSocket.ziejwFX = streams
                    webSocket.keTeFjOTm = DRsSHj.EGEFfU(
                        ads.reward.HatIKgYkc, webSocket.xWnCtsvZX_2, negotiated.YWFdoX,
                        negotiated.xWnCtsvZX, webSocket.fFtQjZuB
                    )
                    webSocket.IQxPxpUVq = DRsSHj.xKXKKUX_2(webSocket)
                    val pingIntervalMillis = ads.reward.HatIKgYkc
                    // An interval of 0 turns pings off. The delay is scheduled in nanoseconds, so
                    // 30000 ms becomes 30,000,000,000 ns.
                    if (pingIntervalMillis != 0L) {
                        val pingIntervalNanos = TimeUnit.MILLISECONDS.toNanos(pingIntervalMillis)
                        val taskQueue: PoqnRF.xWnCtsvZX = webSocket.EGEFfU
                        val taskName = "$socketName ping"
                        val pingTask = DRsSHj.QkXoUBN_2(0, pingIntervalNanos, webSocket)
                        ads.reward.HatIKgYkc(PoqnRF.aeAvuyw(taskName, pingTask), pingIntervalNanos)
                    }
                    if (!webSocket.qEhYdAEuc.isEmpty()) {
                        ads.reward.HatIKgYkc()
                    }
                }
                webSocket.lSqGQUE = keTeFjOTm_2(streams.xWnCtsvZX, webSocket, negotiated.YWFdoX, negotiated.QkXoUBN)
                val openedSocket = target as jEtjibq_2
                try {
                    openedSocket.aeAvuyw.onOpen(openedSocket, response)
                    // Frames are read until the socket records a close code, which replaces -1.
                    // The finally block runs cleanup whether onOpen or a read threw.
                    while (openedSocket.YqZaKm == -1) {
                        val reader = openedSocket.lSqGQUE!!
                        reader.YWFdoX()
                    }
                } catch (e: Exception) {
                    jEtjibq_2.aeAvuyw(openedSocket, e, null, 6)
                } finally {
                    openedSocket.xWnCtsvZX()
                }
            }
            else -> {
                // A parse failure goes to the callback's failure path. Exceptions from either
                // callback path are logged and never rethrown.
                val resultCallback = target as xKXKKUX_2
                val pendingCall = payload as IAoLejRc.mTCGoSi
                val parsed: nKQjks = try {
                    ads.reward.HatIKgYkc(response)
                } catch (e: Throwable) {
                    dtjdjFiP.wfJJfb(e)
                    try {
                        resultCallback.QkXoUBN(pendingCall, e)
                        return
                    } catch (e1: Throwable) {
                        dtjdjFiP.wfJJfb(e1)
                        e1.printStackTrace()
                        return
                    }
                }
                try {
                    ads.reward.HatIKgYkc(pendingCall, parsed)
                } catch (e: Throwable) {
                    dtjdjFiP.wfJJfb(e)
                    e.printStackTrace()
                }
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 10 formats as "RomInfo{name=<target>, version=<payload>}". Every other kind
            // uses the default format.
            10 -> androidx.concurrent.futures.YWFdoX_2.iWcgpff(
                StringBuilder("RomInfo{name=").append(target as String?).append(", version="),
                payload as String?,
                "}"
            )
            else -> super.toString()
        }
    }

    fun runTask() {
        (target as AdHandle).runTask()
    }

    /**
     * WebView.evaluateJavascript must run on the main thread. Calls from any other thread are
     * re-posted through the Handler held in payload.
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
     * With no executor the call is returned unwrapped. Otherwise callbacks are delivered on that
     * executor.
     */
    override fun xWnCtsvZX(si: IAoLejRc.mTCGoSi): Any {
        val executor: Executor = payload as Executor? ?: return si
        return IAoLejRc.ziejwFX_2(executor, si)
    }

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
            // A splash ad here needs the activity's content view to be a ViewGroup. If it is not,
            // the load fails without starting.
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
            // The timeout task, the show guard and the listener wrapper all share the same handle.
            // The two AtomicBooleans are separate flags.
            val timeoutTask = iWcgpff_2(4, atomicBoolean, handle, activity)
            val showGuard = RewardShowGuard(handle, mainHandler, timeoutTask)
            val atomicBoolean2 = AtomicBoolean(false)
            rewardLoader.load(activity, slotId, RewardListenerWrapper(showGuard, task, listener, atomicBoolean2))
            return handle
        } else if (AppUtils.getAdType(task) == 3) {
            val fullScreenLoader = FullScreenAdLoader()
            val handle = AdHandle(null, null, fullScreenLoader, null)
            val slotId: String? = AppUtils.getSlotId(task)
            // This kind-21 handler holds the handle and the activity for the full-screen close
            // path.
            val closeHandler = AdTaskHandler(21, handle, activity)
            fullScreenLoader.load(activity, slotId, FullScreenListenerWrapper(closeHandler, listener, task))
            return handle
        } else if (AppUtils.getAdType(task) == 4) {
            // Banner, feed and draw ads all need a container on this path, so they fail
            // immediately.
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

    constructor(kind: Int, target: Any?, payload: Any?) : this(kind) {
        this.target = target
        this.payload = payload
    }

    /**
     * The argument order here is payload, target, then kind, unlike the three-argument
     * constructor.
     */
    constructor(payload: Any?, target: Any?, kind: Int, flag: Boolean) : this(kind) {
        this.payload = payload
        this.target = target
    }

    override fun bm(s1: String?) {
        or.bm(payload as String?, s1)
        s.bm((target as WeakReference<Activity?>).get())
    }

    /**
     * Kind 15 keeps the given dispatcher in target and the default dispatcher in payload.
     */
    constructor(dispatcher: AdDispatcher) : this(15) {
        val defaultDispatcher: AdDispatcher = AdDefaults.dispatcher
        this.payload = defaultDispatcher
        this.target = dispatcher
    }

    /**
     * Kind 0 is the logger: a per-thread tag in target and the list of log adapters in payload.
     */
    constructor() : this(0) {
        this.target = ThreadLocal<String?>()
        this.payload = ArrayList<LogAdapter>()
    }

    constructor(request: AdRequest) : this(16) {
        this.payload = LinkedHashMap<Any?, Any?>()
        this.target = request
    }

    /**
     * Kind 12 holds the activity weakly, so this handler does not keep it alive.
     */
    constructor(activity: TTDelegateActivity, s1: String?) : this(12) {
        this.payload = s1
        this.target = WeakReference(activity)
    }
}
