/*
 * Schedules a DelayedTask after a delay; sharedExecutor is one static dispatcher.
 */
package com.fenrizo.ads.gromore;

import app.util.factory.GenericDispatcher;

public interface EventScheduler {
    GenericDispatcher sharedExecutor = new GenericDispatcher(16);

    void schedule(DelayedTask task, long delayMs);
}
