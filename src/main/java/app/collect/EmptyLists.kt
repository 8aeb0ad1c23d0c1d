package app.collect

/** The shared empty list, for history that is cleared. */
object EmptyLists {
    @JvmField
    val EMPTY: List<String> = emptyList()
}

/** The empty history, as the account search's clear action saves it. */
object Route {
    @JvmField
    val value: List<String> = emptyList()
}

/** Sizes for building lists from iterables. */
object IterableUtils {
    /** The size of a collection, or [default] for any other iterable. */
    @JvmStatic
    fun collectionSizeOrDefault(iterable: Iterable<*>, default: Int): Int = if (iterable is Collection<*>) iterable.size else default
}
