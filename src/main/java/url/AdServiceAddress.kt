/*
 * Builds ad back-end URLs from a string-resource base and a path.
 */
package url

import android.content.Context
import com.cytatro.eysfz.R

/** The ad back end's address: the ad_service_base_url setting. */
object AdServiceAddress {
    @JvmStatic
    fun baseUrl(context: Context?): String? =
        context?.getString(R.string.ad_service_base_url)?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() }

    /** [base] followed by [path]; null without a base. */
    @JvmStatic
    fun join(base: String?, path: String): String? {
        // Trailing slashes and spaces are dropped: base b/ with path p or /p gives b/p, and a
        // blank base gives null.
        val root = base?.trim()?.trimEnd('/')?.takeIf { it.isNotEmpty() } ?: return null
        return root + (if (path.startsWith("/")) path else "/$path")
    }
}
