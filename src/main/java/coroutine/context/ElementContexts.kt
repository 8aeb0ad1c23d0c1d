package coroutine.context

/** A context without elements. */
object EmptyElementContext : CoroutineContext {
    override fun fold(initial: Any?, operation: Function2<Any?, Any?, Any?>): Any? = initial
    override fun get(key: CoroutineKey): CoroutineElement? = null
    override fun minusKey(key: CoroutineKey): CoroutineContext = this
    override fun plus(context: CoroutineContext): CoroutineContext = context
}

/** Several elements with distinct keys, in the order they were added. */
class CombinedElementContext(private val elements: List<CoroutineElement>) : CoroutineContext {
    override fun fold(initial: Any?, operation: Function2<Any?, Any?, Any?>): Any? =
        elements.fold(initial) { acc, element -> operation.invoke(acc, element) }

    override fun get(key: CoroutineKey): CoroutineElement? = elements.firstOrNull { it.key == key }

    override fun minusKey(key: CoroutineKey): CoroutineContext = of(elements.filter { it.key != key })

    override fun plus(context: CoroutineContext): CoroutineContext = combine(this, context)

    companion object {
        fun of(elements: List<CoroutineElement>): CoroutineContext = when (elements.size) {
            0 -> EmptyElementContext
            1 -> elements[0]
            else -> CombinedElementContext(elements)
        }

        /** [left] plus [right]: an element of [right] replaces the one of [left] with its key. */
        fun combine(left: CoroutineContext, right: CoroutineContext): CoroutineContext {
            val result = ArrayList<CoroutineElement>()
            left.fold(null) { _, e -> result.add(e as CoroutineElement); null }
            right.fold(null) { _, e ->
                val element = e as CoroutineElement
                result.removeAll { it.key == element.key }
                result.add(element)
                null
            }
            return of(result)
        }
    }
}
