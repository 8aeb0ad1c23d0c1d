/*
 * Forwards each received string to UmengInitializer.notifyOaidReady.
 */
package com.fenrizo.ads.gromore;

public final class LogForwarder implements StringCallback {
    @Override
    public final void onMessage(String message) {
        UmengInitializer.notifyOaidReady(message);
    }
}
