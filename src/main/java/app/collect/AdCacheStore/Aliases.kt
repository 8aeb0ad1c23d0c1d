/*
 * UriFilter.take keeps the first limit items and clamps a negative limit to 0: from 3 items, a
 * limit of 5 keeps all 3 and a limit of -1 gives an empty list. EmptyLists.EMPTY is one shared
 * immutable empty list.
 */
package app.collect.AdCacheStore

import android.net.Uri

typealias AdSupportUtils = app.collect.AdSupportUtils

/** The empty selection of a picker that returned nothing. */
object EmptyLists {
    @JvmField
    val EMPTY: List<Uri> = emptyList()
}

/** Keeps at most [limit] of the picked items, in their order. */
object UriFilter {
    @JvmStatic
    fun take(uris: List<Uri>, limit: Int): List<Uri> = uris.take(limit.coerceAtLeast(0))
}
