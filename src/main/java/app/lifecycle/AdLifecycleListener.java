package app.lifecycle;

/** Marks a listener that follows an ad's lifecycle. */
public interface AdLifecycleListener {
}
