package com.fenrizo.ads.gromore

import ads.adswitch.AdSwitchTracker
import ads.adswitch.BatteryChargeTracker
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import android.os.Handler
import android.os.Looper
import adconfig.Config
import app.feedback.FeedbackDialogs
import com.cytatro.eysfz.R

/** Starts the ad SDK with the configuration that ships with the app (res/values/settings.xml). */
object AdStart {
    /** The start configuration: app id, channel, whether ads show, and the default slot of each type. */
    @JvmStatic
    fun config(context: Context): AdRequestConfig {
        val res = context.resources
        val config = AdRequestConfig(res.getString(R.string.ad_slot_splash), res.getString(R.string.ad_app_id))
        config.appId = res.getString(R.string.ad_app_id)
        config.channel = res.getString(R.string.ad_channel)
        config.appMark = res.getString(R.string.ad_app_mark)
        config.muted = res.getBoolean(R.bool.ads_enabled)
        config.umengKey = res.getString(R.string.umeng_app_key)
        config.extras.appId = res.getString(R.string.ad_slot_reward)
        config.extras.appKey = res.getString(R.string.ad_slot_full_screen)
        config.extras.slotId = res.getString(R.string.ad_slot_splash)
        config.extras.slotIds = res.getString(R.string.ad_slot_banner)
        config.extras.channel = config.channel
        return config
    }

    /**
     * Runs the SDK start (device id, then [AdSwitchHelper.initialize]) on its own thread, as it may
     * wait for the device id; [listener] hears the outcome on the main thread.
     */
    @JvmStatic
    fun start(context: Context, listener: AdInitListener) {
        val main = Handler(Looper.getMainLooper())
        val onMain = object : AdCallback {
            override fun onSuccess() {
                main.post { listener.onSuccess() }
            }

            override fun onError(code: Int, message: String?) {
                main.post { listener.onError(code, message) }
            }
        }
        val appContext = context.applicationContext
        val config = config(appContext)
        // The ad-complaint prompt works with the SDK's parameters and stays off the app's own web,
        // feedback and uninstall screens.
        FeedbackDialogs.config = Config().also {
            it.sdkParams = config
            it.fallbackConfig = config
        }
        Thread({
            SplashAdRunnable(appContext, config, onMain, null, 0).run()
            startServices(appContext as Application)
        }, "AdSdkStart").start()
    }

    /**
     * The maker's ad services once the SDK has its configuration: the install activation report
     * (and one more for an OAID that comes late), and the ad switch with its signals (screenshots, screen recordings, a full charge, network
     * changes; the switch's time to live asks again).
     */
    @JvmStatic
    fun startServices(app: Application) {
        // An OAID that UMeng gives only after the activation went out is sent once more with it.
        val config = AdConfigLoader.createFor(app, true).config
        val ready = AtomicBoolean(false)
        val sentWith = AtomicReference<Any?>()
        UmengInitializer.fetchOaid(app, config, OaidCallback(GroMoreSupport.configHolder, app, config,
            AtomicReference<Any?>(), CountDownLatch(1), ready, sentWith, AtomicBoolean(false)))
        ActivationTracker.reportActivation(app)
        sentWith.set(deviceid.AdnFunctionRegistry.getDeviceId(app))
        ready.set(true)
        val signals = SwitchSignalListener(AdSwitchController())
        AdSwitchTracker.instance.start(app, signals)
        BatteryChargeTracker.instance.start(app, signals)
        runCatching {
            app.getSystemService(ConnectivityManager::class.java)
                .registerDefaultNetworkCallback(NetworkChangeCallback { signals.controller.onSignal(it) })
        }
        signals.controller.onSignal("start")
    }
}
