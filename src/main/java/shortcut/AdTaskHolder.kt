/*
 * Keeps one AdTaskHandler built over the default dispatcher, with an enabled switch that starts
 * true.
 */
package shortcut

import ad.mediation.listener.AdDefaults
import app.ads.bridge.AdTaskHandler

/** The app's ad client (a kind-15 [AdTaskHandler]) and whether it can serve requests. */
object AdTaskHolder {
    @JvmField
    val handler: AdTaskHandler = AdTaskHandler(AdDefaults.dispatcher)

    @JvmField
    var enabled: Boolean = true

    /** The same client and switch under the names the splash runnable reads them by. */
    val loader: AdTaskHandler get() = handler
    /**
     * Reads enabled on each access, so a later change shows here too.
     */
    val success: Boolean get() = enabled
}
