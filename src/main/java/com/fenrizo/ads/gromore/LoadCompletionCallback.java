/*
 * On each message, reports it through the shared config holder's reporter with the pending context
 * and config, then releases the waiting latch.
 */
package com.fenrizo.ads.gromore;

public final class LoadCompletionCallback implements StringCallback {
    public final LoadCallbackContext pending;

    public LoadCompletionCallback(LoadCallbackContext pending) {
        this.pending = pending;
    }

    @Override
    public final void onMessage(String message) {
        LoadCallbackContext ctx = pending;
        ((ads.init.GroMoreInitializer) ctx.handler.target).getClass();
        GroMoreSupport.configHolder.reporter.report(ctx.context, ctx.config, message);
        // Counted down only after report returns, so a waiter sees the report finished.
        ctx.latch.countDown();
    }
}
