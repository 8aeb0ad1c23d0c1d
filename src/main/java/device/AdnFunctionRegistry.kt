package device

import android.content.Context

/** The OAID reader, as the GroMore listener names it. */
object AdnFunctionRegistry {
    @JvmStatic
    fun getDeviceId(context: Context?): String? = deviceid.AdnFunctionRegistry.getDeviceId(context)
}
