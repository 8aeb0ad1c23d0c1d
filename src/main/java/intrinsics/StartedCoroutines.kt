package intrinsics

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

@Suppress("UNCHECKED_CAST")
private fun Continuation<*>.resumeAny(result: Result<Any?>) = (this as Continuation<Any?>).resumeWith(result)

/** Passes a suspend block's result on to its completion, keeping the completion's context. */
class EmptyContinuationImpl(private val completion: Continuation<*>) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion.context

    override fun resumeWith(result: Result<Any?>) = completion.resumeAny(result)
}

/** Passes a suspend block's result on to its completion under the given context. */
class ContextContinuationImpl(private val completion: Continuation<*>, override val context: CoroutineContext) : Continuation<Any?> {
    override fun resumeWith(result: Result<Any?>) = completion.resumeAny(result)
}

/** A coroutine created but not started: the first resume runs the block with its receiver. */
open class RestrictedStartedCoroutine(
    private val completion: Continuation<*>,
    private val receiver: Any?,
    private val block: kotlin.jvm.functions.Function2<Any?, Any?, Any?>
) : Continuation<Any?> {
    override val context: CoroutineContext
        get() = completion.context

    override fun resumeWith(result: Result<Any?>) {
        val outcome = runCatching {
            result.getOrThrow()
            block.invoke(receiver, EmptyContinuationImpl(completion))
        }
        if (outcome.getOrNull() !== COROUTINE_SUSPENDED) {
            completion.resumeAny(outcome)
        }
    }
}

/** As RestrictedStartedCoroutine, under an explicit context. */
class ContextStartedCoroutine(
    completion: Continuation<*>,
    override val context: CoroutineContext,
    block: kotlin.jvm.functions.Function2<Any?, Any?, Any?>,
    receiver: Any?
) : RestrictedStartedCoroutine(completion, receiver, block)
