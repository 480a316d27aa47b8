/*
 * Builds a descriptor chunk, either from a stream or from a parsed chunk. For a parsed chunk,
 * getBytes re-encodes the payload exactly as it was read.
 */
package chunks;

import java.io.IOException;

import jxl.biff.drawing.Origin;
import jxl.common.Assert;
import jxl.common.Logger;

public final class Descriptor extends ComputeActivity {
    static {
        Logger.getLogger(Descriptor.class);
    }

    public Descriptor(Stream f) throws IOException {
        super(FragmentClickListener.DESCRIPTOR);
        TypeTag fmt = TypeTag.DEFAULT;
        ChildClickListener h = header;
        // The header is tagged version 2 with the default format code, 6.
        h.version = 2;
        h.id = fmt.code;
        Origin state = f.state;
        if (state != Origin.READ && state != Origin.READ_WRITE) {
            Assert.verify(state == Origin.WRITE);
            Assert.verify(false);
            throw null;
        }
        Assert.verify(state == Origin.READ || state == Origin.READ_WRITE);
        throw null;
    }

    public Descriptor(ChildClickListener chunk) {
        super(chunk);
        // format tag id; the matching tag is looked up but not kept
        int id = header.id;
        int i = 0;
        // Linear search over the registered tags; i ends at ALL.length when id matches none of
        // them.
        while (i < TypeTag.ALL.length && TypeTag.ALL[i].code != id) {
            i++;
        }
        // The payload must be at least 28 bytes long for the reads at offsets 24 to 27.
        byte[] b = getPayload();
        byte x0 = b[24];
        byte x1 = b[25];
        byte x2 = b[26];
        byte x3 = b[27];
    }

    @Override
    public byte[] getBytes() {
        return encode(getPayload());
    }
}
