/*
 * A chunk of type EMPTY that carries no payload, created fresh or wrapping a parsed chunk.
 */
package chunks;

import jxl.common.Logger;

public final class EmptyChunk extends ComputeActivity {
    static {
        Logger.getLogger(EmptyChunk.class);
    }

    public EmptyChunk() {
        super(FragmentClickListener.EMPTY);
    }

    public EmptyChunk(ChildClickListener chunk) {
        super(chunk);
    }

    @Override
    public byte[] getBytes() {
        return encode((new byte[0]));
    }
}
