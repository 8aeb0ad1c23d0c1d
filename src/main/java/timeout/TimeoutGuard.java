/*
 * Holds the state of one request that must end once, as untyped fields set by whoever drives it.
 */
package timeout;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A request that ends once: success, failure or its timeout claims the finished flag. It holds the
 * flag, the handler and timeout task, the cancellation, the success action and the error callback.
 */
public class TimeoutGuard {
    public Object finished;
    public Object handler;
    public Object timeoutTask;
    public Object cancellation;
    public Object successAction;
    public Object errorCallback;

    /**
     * Leaves every field null for the caller to fill.
     */
    public TimeoutGuard() {
    }

    /** A guard whose success runs the action. */
    public TimeoutGuard(Runnable successAction) {
        this.finished = new AtomicBoolean(false);
        // The handler posts to the main looper, whatever thread builds the guard.
        this.handler = new Handler(Looper.getMainLooper());
        this.successAction = successAction;
    }
}
