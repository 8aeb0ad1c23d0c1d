package UrlFactory

import com.fenrizo.ads.gromore.AdConfigLoader
import url.ActivationUrlBuilder

/** The ad back end's URL builder, as the revenue reporter names it. */
class Builder(config: AdConfigLoader?) {
    private val urls = ActivationUrlBuilder(config)

    fun build(base: String?, path: String): String? = urls.buildUrl(base, path)
}
