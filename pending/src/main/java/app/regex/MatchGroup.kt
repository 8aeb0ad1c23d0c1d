package app.regex

import app.ranges.IndexRange

/**
 * Text of one matched group and the range built from its start and end.
 */
data class MatchGroup(val value: String, val range: IndexRange)
