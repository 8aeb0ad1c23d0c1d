package continuations

import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/** A continuation that knows its context and hands itself to the context's interceptor once. */
abstract class ContinuationImpl(private val completion: Continuation<Any?>) : Continuation<Any?> {
    private var intercepted: Continuation<*>? = null

    override val context: CoroutineContext
        get() = completion.context

    fun intercepted(): Continuation<*>? {
        val current = intercepted
        if (current != null) {
            return current
        }
        val interceptor = context[ContinuationInterceptor]
        val result = interceptor?.interceptContinuation(this) ?: this
        intercepted = result
        return result
    }
}

/** A suspend lambda that can bind its receiver and completion into a fresh continuation. */
abstract class SuspendLambdaBase : kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    abstract fun create(receiver: Any?, completion: Continuation<*>): Continuation<*>
}
