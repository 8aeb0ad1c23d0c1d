package app.gallery

import okhttp3.Response

/**
 * Returns a copy of this response whose body only reports the original content type and length.
 */
fun Response.rebuildWithBody() = newBuilder()
    .body(StrippedResponseBody(body.contentType(), body.contentLength()))
    .build()
