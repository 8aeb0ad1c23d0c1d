package coroutine.context;

// Element identified by a key.
public interface CoroutineElement extends CoroutineContext {
    // Key that identifies this element.
    CoroutineKey getKey();
}
