package app.platform

import android.content.Context
import app.ads.util.AdMediationHelper

/** Supplies the application context, or null before the app has one. */
interface ContextProvider {
    fun getContext(): Context?
}

/** The running platform; it supplies the application context. */
object Platform : ContextProvider {
    @JvmStatic
    val current: Any?
        get() = this

    override fun getContext(): Context? = AdMediationHelper.getAppContext()
}
