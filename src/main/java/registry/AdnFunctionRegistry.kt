package registry

/** A list of the one picked item. */
object AdnFunctionRegistry {
    @JvmStatic
    fun <T> listOf(item: T): List<T> = kotlin.collections.listOf(item)
}
