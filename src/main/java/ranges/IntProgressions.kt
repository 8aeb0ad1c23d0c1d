package ranges

/** An integer progression from first to last by step, iterated as Kotlin's own progression. */
open class IntProgression(val first: Int, val last: Int, val step: Int) :
    Iterable<Int> by kotlin.ranges.IntProgression.fromClosedRange(first, last, step) {
    companion object {
        @JvmField
        val EMPTY = IntProgression(1, 0, 1)
    }
}

/** The progression type that stepping returns. */
class IntProgressionImpl(first: Int, last: Int, step: Int) : IntProgression(first, last, step)
