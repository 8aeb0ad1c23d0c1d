package com.fenrizo.ads.gromore;

public interface EventScheduler {
    /**
     * An interface field, so all implementers share this one dispatcher. It is created when the
     * interface initializes.
     */
    TaskDispatchers.GenericDispatcher sharedExecutor = new TaskDispatchers.GenericDispatcher(16);

    void schedule(DelayedTask task, long delayMs);
}
