package com.fenrizo.ads.gromore;

import ads.loader.AdLoader;

/** The SDK service the start path uses: the shared ad loader. */
public final class ConfigResult {
    public final AdLoader adLoader;

    public ConfigResult(AdLoader adLoader) {
        this.adLoader = adLoader;
    }
}
