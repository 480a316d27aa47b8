/*
 * An eight-byte chunk made of two four-byte fields, seconds and nanos, built from a word count or
 * parsed from a payload.
 */
package chunks;

import jxl.biff.IntegerHelper;

public final class Timestamp extends ComputeActivity {
    public byte[] data;
    public int seconds;
    public int nanos;

    public Timestamp(int words) {
        super(FragmentClickListener.TIMESTAMP);
        // Example: words 10 gives seconds 11 and nanos 11 + 1025 = 1036.
        seconds = words + 1;
        nanos = seconds + 1024 + 1;
        header.id = 1;
    }

    public Timestamp(ChildClickListener chunk) {
        super(chunk);
        int mode = header.id;
        byte[] b = getPayload();
        // The payload needs at least 8 bytes.
        this.seconds = IntegerHelper.getInt(b[0], b[1], b[2], b[3]);
        this.nanos = IntegerHelper.getInt(b[4], b[5], b[6], b[7]);
    }

    @Override
    public byte[] getBytes() {
        data = new byte[8];
        IntegerHelper.getFourBytes(seconds, data, 0);
        IntegerHelper.getFourBytes(nanos, data, 4);
        return encode(data);
    }
}
