package app.net.connection;

import okio.AsyncTimeout;

public final class CancelTimeout extends AsyncTimeout {

    public final BannerAdWrapper call;

    public CancelTimeout(BannerAdWrapper connection) {
        super();
        this.call = connection;
    }

    @Override // okio.AsyncTimeout
    public final void timedOut() {
        this.call.cancel();
    }
}
