package common

import android.widget.Toast
import app.collect.AdSupportUtils

/** App-wide state of the helpers: the log switch ([AdSupportUtils.isEnabled]) and the one toast shown at a time. */
object AppGlobals {
    @JvmStatic
    var logEnabled: Boolean
        get() = AdSupportUtils.isEnabled
        set(value) {
            AdSupportUtils.isEnabled = value
        }

    @JvmField
    var toast: Toast? = null

    @JvmStatic
    fun nonBlankOrNull(value: String?): String? = AdSupportUtils.trimToNull(value)
}

/** The same log switch under the name the permission code uses. */
object LogSwitch {
    @JvmStatic
    val enabled: Boolean get() = AppGlobals.logEnabled
}
