package deviceid

import android.content.Context

/**
 * Reads the device's OAID: the one last reported by the OAID service (stored in prefs
 * gromore_oaid_cache/oaid); null when none has been reported.
 */
object AdnFunctionRegistry {
    @JvmStatic
    fun getDeviceId(context: Context?): String? {
        if (context == null) return null
        return context.getSharedPreferences("gromore_oaid_cache", Context.MODE_PRIVATE).getString("oaid", null)
            ?.trim()?.takeIf { it.isNotEmpty() }
    }
}
