package context

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

/** What every scope made by SwitchProvider carries: a handler that logs a coroutine's failure. */
object ScopeContext {
    @JvmField
    val ELEMENT: CoroutineContext = CoroutineExceptionHandler { _, error -> Log.e("ScopeContext", "coroutine failed", error) }
}
