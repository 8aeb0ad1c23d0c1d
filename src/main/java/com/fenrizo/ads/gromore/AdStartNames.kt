package com.fenrizo.ads.gromore

import app.ads.gromore.GromoreAdListener
import app.util.factory.GenericDispatcher

import android.content.Context

/** The ad configuration, as the SDK start names it. */
typealias AdConfig = AdRequestConfig

/** Told whether the SDK started. */
typealias AdInitListener = AdCallback

/** The value types of the ad client, as the splash runnable names them. */
object AdErrorCodes {
    typealias SplashResult = aderror.AdErrorInfo
    typealias SdkState = shortcut.AdTaskHolder
    typealias AdRequest = request.AdRequest
}

/** The SDK start: the device-id reader it uses, and the start itself. */
object AdSwitchHelper {
    /**
     * Resolves the device id: the configured one, else the vendor OAID. Its target is the OAID
     * callback queue, which the OAID answer of the start ([LoadCompletionCallback]) expects.
     */
    @JvmField
    val switchCache = GromoreAdListener(0, UmengInitializer.oaidCallbackQueue)

    /**
     * Hands the SDK manager the app context and [config] and marks it ready, builds the SDK's
     * configuration, then starts the SDK; [listener] and [readyListener] hear the outcome.
     */
    @JvmStatic
    fun initialize(context: Context?, config: AdRequestConfig?, listener: AdInitListener?, readyListener: AdInitListener?) {
        val appContext = context?.applicationContext ?: context
        val manager = GroMoreSupport.configHolder.store
        if (appContext == null || config == null) {
            listener?.onError(-1, "GroMore SDK is not initialized.")
            readyListener?.onError(-1, "GroMore SDK is not initialized.")
            return
        }
        synchronized(manager) {
            manager.context = appContext
            manager.config = config
            manager.ready = true
            manager.initialized = true
        }
        manager.initSdk(GenericDispatcher(16))
        GroMoreSupport.components.loadAd(object : AdCallback {
            override fun onSuccess() {
                listener?.onSuccess()
                readyListener?.onSuccess()
            }

            override fun onError(code: Int, message: String?) {
                listener?.onError(code, message)
                readyListener?.onError(code, message)
            }
        })
    }
}
