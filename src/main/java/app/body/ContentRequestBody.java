/*
 * Sends a fixed okio ByteString as an OkHttp request body, reporting the media type given at
 * construction and writing the same bytes on each writeTo call.
 */
package app.body;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.ByteString;

public final class ContentRequestBody extends RequestBody {
    public final ByteString content;

    public final MediaType mediaType;

    public ContentRequestBody(MediaType mediaType, ByteString bodyContent) {
        this.content = bodyContent;
        this.mediaType = mediaType;
    }

    @Override // okhttp3.RequestBody
    public final MediaType contentType() {
        return this.mediaType;
    }

    @Override // okhttp3.RequestBody
    public final void writeTo(BufferedSink bodySink) throws IOException {
        bodySink.write(this.content);
    }

    @Override // okhttp3.RequestBody
    public final long contentLength() {
        // The exact byte count, so the length is known before any bytes are written.
        return this.content.size();
    }
}
