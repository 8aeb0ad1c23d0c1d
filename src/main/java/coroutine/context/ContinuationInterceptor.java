package coroutine.context;

// Interface contract for continuation interception.
public interface ContinuationInterceptor extends CoroutineElement {
    // Wraps continuation for interception.
    Continuation interceptContinuation(Continuation continuation);

    // Signals continuation release.
    void releaseInterceptedContinuation(Continuation continuation);
}
