package com.fenrizo.ads.gromore;

/**
 * Holds one loader callback, fixed when constructed.
 */
public final class AdLoaderConfig {

    public AdLoaderConfig(FeedbackCallbacks.AdLoader loader) {
        this.config = loader;
    }

    public final FeedbackCallbacks.AdLoader config;
}
