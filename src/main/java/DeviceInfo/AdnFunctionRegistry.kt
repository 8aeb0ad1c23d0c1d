package DeviceInfo

import android.content.Context

/** The OAID reader, as the OAID loader names it. */
object AdnFunctionRegistry {
    @JvmStatic
    fun readOaid(context: Context?): String? = deviceid.AdnFunctionRegistry.getDeviceId(context)
}
