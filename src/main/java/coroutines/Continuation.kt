package coroutines

/** The coroutine continuation under the name the decompiled helpers import. */
typealias Continuation<T> = kotlin.coroutines.Continuation<T>
