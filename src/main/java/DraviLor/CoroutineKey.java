package DraviLor;

// Base interface for coroutine keys.
public interface CoroutineKey {
    // Marker interface for coroutine element identification. 
}
