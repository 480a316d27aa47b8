/*
 * Wraps an already-open buffered source as an OkHttp response body, reporting the media type and
 * length given at construction instead of reading them from the stream.
 */
package app.body;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class FixedSourceBody extends ResponseBody {

    public final BufferedSource bodySource;
    public final MediaType mediaType;
    /**
     * Returned unchanged by contentLength; OkHttp reads -1 as an unknown length.
     */
    public final long byteLength;

    public FixedSourceBody(final MediaType mediaType, final long byteLength, final BufferedSource bodySource) {
        super();
        this.bodySource = bodySource;
        this.mediaType = mediaType;
        this.byteLength = byteLength;
    }

    @Override
    public final long contentLength() {
        return this.byteLength;
    }

    @Override
    public final MediaType contentType() {
        return this.mediaType;
    }

    @Override
    public final BufferedSource source() {
        // Each call returns the same source object, so its bytes can be read through only once.
        return this.bodySource;
    }
}
