package app.body;

import java.io.IOException;

import app.io.BodyContent;
import app.io.BodySink;

/**
 * Request body that sends one BodyContent with the media type given by the caller.
 */
public final class ContentRequestBody extends RequestBody {
    public final BodyContent content;

    public final MediaType mediaType;

    public ContentRequestBody(MediaType mediaType, BodyContent bodyContent) {
        this.content = bodyContent;
        this.mediaType = mediaType;
    }

    @Override // app.body.RequestBody
    public final MediaType contentType() {
        return this.mediaType;
    }

    @Override // app.body.RequestBody
    public final void writeTo(BodySink bodySink) throws IOException {
        bodySink.write(this.content);
    }

    /**
     * Reports the size of the same content writeTo sends, so the declared length and the written
     * bytes agree.
     */
    @Override // app.body.RequestBody
    public final long contentLength() {
        return this.content.size();
    }
}
