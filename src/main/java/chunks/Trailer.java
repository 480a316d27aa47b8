/*
 * Chunk of type TRAILER with an empty payload; Frame adds one as the last child of its frame
 * chunk.
 */
package chunks;

import jxl.common.Logger;

public final class Trailer extends ComputeActivity {
    static {
        Logger.getLogger(Trailer.class);
    }

    public Trailer() {
        super(FragmentClickListener.TRAILER);
    }

    public Trailer(ChildClickListener chunk) {
        super(chunk);
    }

    @Override
    public byte[] getBytes() {
        return encode((new byte[0]));
    }
}
