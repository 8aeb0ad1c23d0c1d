/*
 * Reads AdSdk.ConfigHolder.config on every access, so it reflects the holder's current value, null
 * included.
 */
package app.ads.util

import com.fenrizo.ads.gromore.AdSdk

/** The ad SDK's configuration, as GroMoreSdkManager.initSdk last set it. */
object SdkConfigHolder {
    @JvmStatic
    val config: AdSdk.AdConfig? get() = AdSdk.ConfigHolder.config
}
