package coroutine.context;

// Represents a resumption point in generic type.
public interface Continuation<T> {
    // Returns the associated CoroutineContext.
    CoroutineContext getContext();
    
    // Resumes execution with the given result.
    void resumeWith(Object result);
}
