/*
 * Assembles a file from a list of child chunks and writes it out. Depending on state, write builds
 * a Footer tree holding an entry table, a frame header, a density table and a FileEnd, encodes it
 * into bytes and hands the bytes to the file wrapped in a MediaType. getHeader lazily parses bytes
 * into a chunk tree and caches the frame header found there. Rewriting in READ_WRITE reuses this
 * to carry existing descriptors into the new header.
 */
package chunks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import jxl.biff.drawing.Origin;
import jxl.common.Assert;
import jxl.common.Logger;
import jxl.write.biff.File;

public final class Encoder implements BaseActivity {
    public static Logger LOG = Logger.getLogger(Encoder.class);
    public int level;
    public int width, height;
    public int tileSize;
    public Origin state = Origin.WRITE;
    public ArrayList chunks;
    public HashMap attributes = new HashMap();
    public byte[] bytes;

    /**
     * getHeader parses bytes into the chunk tree only while this is false, then sets it to true so
     * parsing happens once.
     */
    public boolean built = true;
    public SpanTextUtil chunk;
    public FrameHeader header;

    public Encoder() {
        level = 1;
        chunks = new ArrayList();
        attributes = new HashMap();
        tileSize = 1024;
    }

    /**
     * Returns the cached frame header, or else takes it from the second child of the parsed
     * footer. Returns null when that child is missing or of another type, and a later call tries
     * again.
     */
    public FrameHeader getHeader() {
        if (header == null) {
            if (!built) {
                // Parses from offset 0, so the whole byte array must be exactly one footer chunk:
                // its length plus the 8-byte chunk header.
                ChildClickListener h = new ChildClickListener(this, 0);
                Assert.verify(h.valid);
                chunk = new SpanTextUtil(h);
                Assert.verify((chunk.header.length + 8) == bytes.length);
                Assert.verify(chunk.header.getType()
                        == FragmentClickListener.FOOTER);
                built = true;
            }
            Chunk[] children = chunk.getChildren();
            if (children.length > 1) {
                if (children[1].header.getType() == FragmentClickListener.FRAME_HEADER) {
                    header = (FrameHeader) children[1];
                }
            }
        }
        return header;
    }

    /**
     * Rebuilds bytes only in WRITE or READ_WRITE state. In any other state, the bytes from an
     * earlier build are written unchanged.
     */
    public void write(File buf) throws IOException {
        if (this.state == Origin.WRITE) {
            // Build file footer
            SpanTextUtil chunk = new Footer();
            // The table holds two entries, (1, 0) and (width + 1, 0); with width 4 the keys are 1
            // and 5.
            EntryTable table = new EntryTable(width + 1);
            table.entries.add(new EntryTable.Entry(1, 0));
            int last = width + 1;
            table.entries.add(new EntryTable.Entry(last, 0));
            chunk.add(table);
            new FrameHeader();
            for (Object child : this.chunks) {
                if (child instanceof Stream) {
                    Stream sc = (Stream) child;
                    new Descriptor(sc);
                    throw null;
                }
            }
            chunk.add(new DensityUtils());
            chunk.add(new FileEnd());
            this.bytes = chunk.getBytes();
        } else if (this.state == Origin.READ_WRITE) {
            // Build file footer
            SpanTextUtil chunk = new Footer();
            EntryTable table = new EntryTable(width + 1);
            table.entries.add(new EntryTable.Entry(1, 0));
            // This branch also adds height to the last key: width 4 and height 3 give key 8.
            int last = height + width + 1;
            table.entries.add(new EntryTable.Entry(last, 0));
            chunk.add(table);
            FrameHeader newHeader = new FrameHeader();
            // The new header's id and depth both take the current width.
            newHeader.header.id = newHeader.depth = this.width;
            // Descriptors already in the parsed file are copied into the new header so a rewrite
            // keeps them. Every child of the old header must be a Descriptor, or the cast fails.
            FrameHeader header = getHeader();
            if (header != null) {
                Chunk[] descriptors = header.getChildren();
                for (int i = 0; i < descriptors.length; ++i) {
                    Descriptor descriptor = (Descriptor) descriptors[i];
                    newHeader.add(descriptor);
                }
            }
            for (RegisterObserver child : (ArrayList<RegisterObserver>) this.chunks) {
                if (child instanceof Stream) {
                    Stream sc = (Stream) child;
                    if (sc.state == Origin.WRITE) {
                        new Descriptor(sc);
                        throw null;
                    }
                }
            }
            chunk.add(newHeader);
            // The density table gets three fixed key/value pairs before the FileEnd chunk is
            // appended.
            DensityUtils pl = new DensityUtils();
            pl.put(0xbf, 0x00080008);
            pl.put(0x181, 0x08000009);
            pl.put(0x1c0, 0x08000040);
            chunk.add(pl);
            chunk.add(new FileEnd());
            this.bytes = chunk.getBytes();
        }
        buf.write(new MediaType(this.bytes));
    }
}
