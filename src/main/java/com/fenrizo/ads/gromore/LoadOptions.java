/*
 * Immutable holder of two load flags and a ConnectionHelper listener, all set once by the
 * constructor.
 */
package com.fenrizo.ads.gromore;

import app.util.ConnectionHelper;

public final class LoadOptions {
    public final boolean enabled;
    public final boolean fallback;
    public final ConnectionHelper listener;

    public LoadOptions(boolean enabled, boolean fallback, ConnectionHelper listener) {
        this.enabled = enabled;
        this.fallback = fallback;
        this.listener = listener;
    }
}
