// Stand-in for jxl's EscherContainer (package-private in jxl 2.6.12): a drawing record that holds
// other records. Read from a stream, it makes its children by their type.
package chunks;

import java.util.ArrayList;

/**
 * Read from a stream, it parses all children in its constructor, where jxl waits until they are
 * first requested; an unlisted non-container type becomes a record that re-emits its read payload
 * unchanged.
 */
public class SpanTextUtil extends Chunk {
    public final ArrayList<Chunk> children = new ArrayList<>();

    public SpanTextUtil(FragmentClickListener type) {
        super(type);
        header.version = 0xf;
    }

    public SpanTextUtil(ChildClickListener header) {
        super(header);
        int pos = header.pos + 8;
        int end = pos + header.length;
        while (pos < end) {
            ChildClickListener child = new ChildClickListener(header.stream, pos);
            children.add(read(child));
            pos += child.length + 8;
        }
    }

    private static Chunk read(ChildClickListener h) {
        FragmentClickListener type = h.getType();
        if (type == FragmentClickListener.FRAME_HEADER) {
            return new FrameHeader(h);
        } else if (type == FragmentClickListener.DESCRIPTOR) {
            return new Descriptor(h);
        } else if (type == FragmentClickListener.ENTRY_TABLE) {
            return new EntryTable(h);
        } else if (type == FragmentClickListener.TIMESTAMP) {
            return new Timestamp(h);
        } else if (type == FragmentClickListener.CHROMATICITY) {
            return new Chromaticity(h);
        } else if (type == FragmentClickListener.TRAILER) {
            return new Trailer(h);
        } else if (type == FragmentClickListener.EMPTY) {
            return new EmptyChunk(h);
        } else if (h.valid) {
            return new SpanTextUtil(h);
        }
        return new ComputeActivity(h) {
            @Override
            public byte[] getBytes() {
                return encode(getPayload());
            }
        };
    }

    public void add(Chunk child) {
        children.add(child);
    }

    public Chunk[] getChildren() {
        return children.toArray(new Chunk[0]);
    }

    @Override
    public byte[] getBytes() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (Chunk child : children) {
            byte[] bytes = child.getBytes();
            out.write(bytes, 0, bytes.length);
        }
        return encode(out.toByteArray());
    }
}
