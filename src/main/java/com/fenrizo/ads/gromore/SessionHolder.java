package com.fenrizo.ads.gromore;

/** The session's shared state: the SDK manager and the OAID loader over it. */
public final class SessionHolder {
    public final GroMoreSdkManager store;
    public final OaidLoader components;

    public SessionHolder(GroMoreSdkManager store) {
        this.store = store;
        this.components = new OaidLoader(store);
    }
}
