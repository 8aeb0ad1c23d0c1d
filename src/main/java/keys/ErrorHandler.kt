package keys

/** Handles an exception that ended a coroutine. */
interface ErrorHandler {
    fun handleException(e: Throwable)
}
