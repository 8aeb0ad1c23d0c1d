package adconfig

/** An ad that went wrong, for the complaint prompt: its type (1 splash ... 6 draw), a count, and what happened. */
class Failure(@JvmField val adType: Int, @JvmField val count: Int, @JvmField val detail: String?)
