package com.fenrizo.ads.gromore;

/** The device-id reader, as the revenue reporter names it. */
public final class RequestContext extends AdConfigTask {
    public RequestContext(AdConfigLoader config) {
        super(config);
    }
}
