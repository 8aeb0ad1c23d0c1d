package url

import com.fenrizo.ads.gromore.AdConfigLoader

/** Builds the ad back end's URLs for an app's details. */
class ActivationUrlBuilder(private val config: AdConfigLoader?) {
    /** [base], or the configured address when it is null, followed by [path]. */
    fun buildUrl(base: String?, path: String): String? = AdServiceAddress.join(base ?: AdServiceAddress.baseUrl(config?.context), path)
}
