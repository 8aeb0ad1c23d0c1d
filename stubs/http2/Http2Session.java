// Stand-in for the HTTP/2 connection that a copied OkHttp branch of BattleActionTask names; it hands
// on to OkHttp's own connection (okhttp3.internal.http2), which is served.
package http2;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

public final class Http2Session {
    public final Http2Connection connection;
    public final Writer writer;

    public Http2Session(Http2Connection connection) {
        this.connection = connection;
        this.writer = new Writer();
    }

    public void close(Http2ErrorCode connectionCode, Http2ErrorCode streamCode, IOException cause) {
        connection.close$okhttp(ErrorCode.valueOf(connectionCode.name()), ErrorCode.valueOf(streamCode.name()), cause);
    }

    public final class Writer {
        public void resetStream(int streamId, Http2ErrorCode errorCode) throws IOException {
            connection.getWriter().rstStream(streamId, ErrorCode.valueOf(errorCode.name()));
        }
    }
}
