/*
 * Wraps one AdLoader, exposed as the final field config.
 */
package com.fenrizo.ads.gromore;

import ads.loader.AdLoader;

public final class AdLoaderConfig {

    public AdLoaderConfig(AdLoader loader) {
        this.config = loader;
    }

    public final AdLoader config;
}
