package coroutine

import kotlin.coroutines.CoroutineContext

/** Joins two coroutine contexts, as Kotlin's `+` does, for Java callers. */
object CoroutineContextImpl {
    @JvmStatic
    fun plus(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second
}
