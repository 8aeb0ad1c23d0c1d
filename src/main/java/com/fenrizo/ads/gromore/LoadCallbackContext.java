/*
 * Immutable carrier of what LoadCompletionCallback needs when a load message arrives: the listener
 * whose target it checks, the context and config it reports with, and the latch it releases.
 */
package com.fenrizo.ads.gromore;

import app.ads.gromore.GromoreAdListener;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

public final class LoadCallbackContext {
    public final GromoreAdListener handler;
    public final Context context;
    public final AdRequestConfig config;
    public final CountDownLatch latch;

    public LoadCallbackContext(GromoreAdListener handler, Context context,
                               AdRequestConfig config, CountDownLatch latch) {
        this.handler = handler;
        this.context = context;
        this.config = config;
        this.latch = latch;
    }
}
