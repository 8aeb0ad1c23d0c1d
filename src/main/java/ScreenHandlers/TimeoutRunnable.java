package ScreenHandlers;

/** The task that ends a guarded request when its time is up. */
public interface TimeoutRunnable extends Runnable {
}
