package coroutine.context;

import kotlin.jvm.functions.Function2;

// Interface for a context made of keyed elements.
public interface CoroutineContext {

    // Accumulates a value over the elements.
    Object fold(Object initial, Function2 operation);

    // Finds element by key.
    CoroutineElement get(CoroutineKey key);

    // Returns this context without the element of the given key.
    CoroutineContext minusKey(CoroutineKey key);

    // Composes this context with another.
    CoroutineContext plus(CoroutineContext context);
}
