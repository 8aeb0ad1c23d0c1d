/*
 * Serves as the completion of a started coroutine: continuation holds its next step, and
 * resumeWith stores the final result and clears that step.
 */
package sequences

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Holds a started coroutine's next step and keeps the result it ends with. */
class CoroutineHolder : Continuation<Any?> {
    @JvmField
    var continuation: Continuation<*>? = null

    @JvmField
    var result: Result<Any?>? = null

    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        this.result = result
        continuation = null
    }
}
