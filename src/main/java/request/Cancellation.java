package request;

/** Tells whether a request was cancelled. */
public interface Cancellation {
    boolean isCancelled();
}
