// Stand-in for a library-internal encoded payload (not in this tree): the bytes of an event and the
// encoding they are in.
package app.metrics;

import encoding.PayloadEncoding;

public final class EventPayload {
    public final PayloadEncoding encoding;
    public final byte[] bytes;

    public EventPayload(PayloadEncoding encoding, byte[] bytes) {
        this.encoding = encoding;
        this.bytes = bytes;
    }
}
