package app.util.enums

import collections.ArrayUtils
import collections.IndexChecks
import app.collect.ReadOnlyList
import java.io.Serializable
import java.util.RandomAccess

class EnumEntriesList<E : Enum<E>>(
  @JvmField val entries: Array<E>
): ReadOnlyList<E>(0), EnumEntries<E>, RandomAccess, Serializable {
    override fun contains(element: E): Boolean {
        return ArrayUtils.getOrNull(entries, element.ordinal) === element
    }

    override val size: Int
        get() = entries.size

    override fun get(index: Int): E {
        IndexChecks.checkElementIndex(index, entries.size)
        return entries[index]
    }

    override fun indexOf(element: E): Int {
        val index = element.ordinal
        return if (ArrayUtils.getOrNull(entries, index) === element) index else -1
    }

    override fun lastIndexOf(element: E): Int {
        return indexOf(element)
    }
}
