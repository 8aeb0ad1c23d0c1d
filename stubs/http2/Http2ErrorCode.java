// Stand-in for the HTTP/2 error codes that a copied OkHttp branch of BattleActionTask names; the
// names are OkHttp's (okhttp3.internal.http2.ErrorCode), which Http2Session hands them on to.
package http2;

public enum Http2ErrorCode {
    NO_ERROR, PROTOCOL_ERROR, INTERNAL_ERROR, FLOW_CONTROL_ERROR, SETTINGS_TIMEOUT, STREAM_CLOSED,
    FRAME_SIZE_ERROR, REFUSED_STREAM, CANCEL, COMPRESSION_ERROR, CONNECT_ERROR, ENHANCE_YOUR_CALM,
    INADEQUATE_SECURITY, HTTP_1_1_REQUIRED
}
