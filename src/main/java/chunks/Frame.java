/*
 * Describes a frame by its size, mode and filter. build turns it into a FrameChunk holding a
 * PrivacySpanListener, a density table, a Chromaticity of (0, 0, 1, 1) and a Trailer. Resizing a
 * frame that is in READ mode moves it to READ_WRITE. writeTo2 writes a DialogYesListener tagged
 * FRAME with the width, unless the mode is READ, in which case it passes null.
 */
package chunks;

import java.io.IOException;

import jxl.biff.drawing.Origin;
import jxl.common.Assert;
import jxl.common.Logger;
import jxl.write.biff.File;

public final class Frame implements RegisterObserver {
    public boolean enabled = true;
    public int width, height;
    public Origin mode = Origin.WRITE;
    public OptimizeCheckListener filter = OptimizeCheckListener.DEFAULT;

    static {
        Logger.getLogger(Frame.class);
    }

    @Override
    public void writeTo(File buf) throws IOException {
    }

    @Override
    public void close() {
    }

    @Override
    public void writeTo2(File buf) throws IOException {
        buf.write(mode == Origin.READ ? null
                : new DialogYesListener(width, DialogYesListener.FRAME));
    }

    @Override
    public boolean isFirst() {
        throw null;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public SpanTextUtil build() {
        // A frame that is not enabled cannot be built.
        boolean ready = enabled;
        if (!ready) {
            throw null;
        }
        // Frames in READ mode return null instead of a new chunk tree.
        if (mode == Origin.READ) {
            if (!ready) {
                throw null;
            }
            return null;
        }
        SpanTextUtil frame = new FrameChunk();
        // The last argument, 5 << 9, is 2560.
        PrivacySpanListener desc = new PrivacySpanListener(filter, height, 5 << 9);
        frame.add(desc);
        DensityUtils pl = new DensityUtils();
        pl.put(0x7F, 0x01040104);
        pl.put(0xBF, 0x00080008);
        pl.put(0x1FF, 0x00080000);
        pl.put(0x3BF, 0x00020000);
        frame.add(pl);
        // All four coordinates are whole numbers, so every fraction field of this chunk encodes as
        // zero.
        Chromaticity cc = new Chromaticity(0, 0, 1, 1);
        frame.add(cc);
        frame.add(new Trailer());
        return frame;
    }

    @Override
    public Origin getType() {
        return mode;
    }

    public String getFrameName() {
        Assert.verify(false);
        return null;
    }

    /**
     * Only width and height are stored; a frame in READ mode becomes READ_WRITE.
     */
    public void setSize(int w, int offset, int h) {
        this.width = w;
        this.height = h;
        if (this.mode == Origin.READ) {
            this.mode = Origin.READ_WRITE;
        }
    }

    @Override
    public int hashCode() {
        // Every Frame has the same hash code, taken from the class name.
        return Frame.class.getName().hashCode();
    }
}
