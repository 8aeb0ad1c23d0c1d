package coroutine.context

/** The empty context's single instance, under the name that Java callers see. */
val EmptyCoroutineContext.INSTANCE: EmptyCoroutineContext
    get() = EmptyCoroutineContext
