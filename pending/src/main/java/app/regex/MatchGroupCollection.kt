package app.regex

import ads.loader.AdLoader
import app.ads.util2.AdUtils
import app.collect.AbstractListBase
import app.collect.asSequence
import app.collect.indices
import app.sequences.map
import java.util.regex.Matcher

internal class MatchGroupCollection(@JvmField val matcher: AdLoader) : AbstractListBase<MatchGroup?>() {
    /**
     * groupCount excludes group 0, the whole match, hence +1; two capture groups give size 3.
     */
    override val size: Int
        get() = (matcher.matchResult as Matcher).groupCount() + 1

    override fun contains(element: MatchGroup?): Boolean = super.contains(element)

    fun get(index: Int): MatchGroup? {
        // Returns null if this group didn't take part in the match
        val range = AdUtils.downToProgression(
            (matcher.matchResult as Matcher).start(index),
            (matcher.matchResult as Matcher).end(index),
        )
        return if (range.first >= 0) MatchGroup((matcher.matchResult as Matcher).group(index), range)
        else null
    }

    /**
     * Never empty, because group 0 always exists.
     */
    override fun isEmpty(): Boolean = false

    /**
     * Lazily maps each index through get, so groups outside the match yield null.
     */
    override fun iterator(): Iterator<MatchGroup?> {
        return indices.asSequence().map { get(it) }.iterator()
    }
}
