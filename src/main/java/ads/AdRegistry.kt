package ads

import com.fenrizo.ads.gromore.ConfigSnapshot
import com.fenrizo.ads.gromore.GroMoreSupport

/** The ad SDK's settings as the app's screens read them. */
object AdRegistry {
    /** The ad SDK: its configuration holds the app's ad slots. */
    val adSdk: AdRegistry get() = this

    /** The slots of the loaded ad configuration; none while no configuration is loaded. */
    val config: ConfigSnapshot
        get() = runCatching { GroMoreSupport.getConfig() }.getOrNull()?.extras ?: ConfigSnapshot()
}
