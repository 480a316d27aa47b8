// Stand-in for jxl's EscherRecord (package-private in jxl 2.6.12): one record of a drawing stream,
// its 8-byte header (version and instance, type, payload length), then its payload.
package chunks;

import jxl.biff.IntegerHelper;

public abstract class Chunk {
    public ChildClickListener header;

    public Chunk(FragmentClickListener type) {
        header = new ChildClickListener(type);
    }

    public Chunk(ChildClickListener header) {
        this.header = header;
    }

    public abstract byte[] getBytes();

    /** The payload as read from the stream. */
    public byte[] getPayload() {
        byte[] payload = new byte[header.length];
        System.arraycopy(header.stream.bytes, header.pos + 8, payload, 0, header.length);
        return payload;
    }

    /** The header, written from this record's fields, followed by the payload. */
    public byte[] encode(byte[] payload) {
        header.length = payload.length;
        byte[] out = new byte[payload.length + 8];
        IntegerHelper.getTwoBytes((header.id << 4) | header.version, out, 0);
        IntegerHelper.getTwoBytes(header.typeCode, out, 2);
        IntegerHelper.getFourBytes(payload.length, out, 4);
        System.arraycopy(payload, 0, out, 8, payload.length);
        return out;
    }
}
