package http.chunked

import okio.Buffer
import okio.ForwardingTimeout
import okio.Sink
import okio.Timeout

/** An HTTP body written with chunked transfer encoding. */
internal class ChunkedSink internal constructor(
    private val codec: Http1Codec,
) : Sink {

    private val forwardingTimeout = ForwardingTimeout(codec.sink.timeout())

    private var closed: Boolean = false

    override fun write(
        source: Buffer,
        byteCount: Long,
    ) {
        check(!closed) { "closed" }
        // A zero-size chunk would end the body early, so empty writes send nothing.
        if (byteCount == 0L) return

        // Each chunk is its size in hex, CRLF, the data, then CRLF. For example, 26 bytes go out
        // as "1a\r\n" plus the data.
        codec.sink.writeHexadecimalUnsignedLong(byteCount)
        codec.sink.writeUtf8("\r\n")
        codec.sink.write(source, byteCount)
        codec.sink.writeUtf8("\r\n")
    }

    @Synchronized override fun flush() {
        if (closed) return
        codec.sink.flush()
    }

    override fun timeout(): Timeout = forwardingTimeout

    @Synchronized override fun close() {
        if (closed) return
        closed = true
        // The zero-size last chunk and an empty trailer end the body.
        codec.sink.writeUtf8("0\r\n\r\n")
        codec.detachTimeout(forwardingTimeout)
        codec.state = 3
    }
}
