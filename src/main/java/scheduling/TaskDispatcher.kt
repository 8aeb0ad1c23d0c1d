package scheduling

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

/** A coroutine dispatcher of the app's coroutine helpers: it hands the work to one of [Dispatchers]. */
open class TaskDispatcher(private val delegate: CoroutineDispatcher) : CoroutineDispatcher() {
    override fun dispatch(context: CoroutineContext, block: Runnable) = delegate.dispatch(context, block)

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = delegate.isDispatchNeeded(context)
}

/** Work for the CPU: [Dispatchers.Default]. */
open class DefaultScheduler : TaskDispatcher(Dispatchers.Default)

/** Blocking work such as database queries: [Dispatchers.IO]. */
object IoScheduler : TaskDispatcher(Dispatchers.IO)
