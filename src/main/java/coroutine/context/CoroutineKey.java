package coroutine.context;

// Base interface for coroutine keys.
public interface CoroutineKey {
    // Marker interface for coroutine element identification. 
}
