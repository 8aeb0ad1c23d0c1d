/*
 * Sets up process-wide state when the application starts. MultiDex is installed before onCreate.
 * onCreate then stores the application for AppContextHolder, prepares the MMKV store, turns
 * AdSupportUtils off and empties the LogHub handlers. The memory callbacks log warnings only while
 * AdSupportUtils.isEnabled is true.
 */
package com.cytatro.eysfz

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import androidx.multidex.MultiDex
import app.ads.util.AdMediationHelper
import app.collect.AdSupportUtils
import com.tencent.mmkv.MMKV
import app.ads.bridge.LogHub
import app.permission.AppContextHolder

class App : Application() {
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) = super.onConfigurationChanged(newConfig)

    override fun onCreate() {
        super.onCreate()
        AppContextHolder.application = this
        // MMKV is initialized only when no store has been assigned yet, so an existing kvStore is
        // kept as it is.
        if (AdMediationHelper.kvStore == null) {
            MMKV.initialize(this)
            AdMediationHelper.kvStore = MMKV.defaultMMKV()
        }
        AdSupportUtils.isEnabled = false
        LogHub.instance.handlers.clear()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        val msg = "Application onTrimMemory: $level"
        if (AdSupportUtils.isEnabled) {
            LogHub.instance.log(Log.WARN, null, msg)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        if (AdSupportUtils.isEnabled) {
            LogHub.instance.log(Log.WARN, null, "Application onLowMemory")
        }
    }
}
