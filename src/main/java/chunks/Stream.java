/*
 * Represents an image stream by its kind, index and access state. writeTo2 records it as a
 * DialogYesListener tagged IMAGE, unless the state is READ, in which case it passes null. The
 * static block registers three Tag instances in Tag.ALL when the class loads.
 */
package chunks;

import java.io.IOException;

import jxl.biff.drawing.Origin;
import jxl.common.Logger;
import jxl.write.biff.File;

public final class Stream implements RegisterObserver {
    public int kind;
    public int index;
    public Origin state;

    static {
        Logger.getLogger(Stream.class);
        new Tag(1);
        new Tag(2);
        new Tag(3);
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
    public Origin getType() {
        return state;
    }

    public String getName() {
        // Index 0 yields the fixed name "__new__image__", and any other index yields its decimal
        // form, so 7 gives "7".
        return index != 0 ? Integer.toString(index) : "__new__image__";
    }

    /**
     * Only kind and index are stored; resizing a stream in READ state moves it to READ_WRITE.
     */
    public void setSize(int kind, int index, int size) {
        this.kind = kind;
        this.index = index;
        if (this.state == Origin.READ) {
            this.state = Origin.READ_WRITE;
        }
    }

    @Override
    public void writeTo(File buf) throws IOException {
    }

    @Override
    public void close() {
    }

    @Override
    public void writeTo2(File buf) throws IOException {
        buf.write(state == Origin.READ ? null
                : new DialogYesListener(kind, DialogYesListener.IMAGE));
    }

    @Override
    public SpanTextUtil build() {
        throw null;
    }

    public static final class Tag {
        public static Tag ALL[] = new Tag[0];

        public Tag(int code) {
            Tag[] tmp = ALL;
            // Each constructor call grows ALL by one slot, copying the old array, so tags stay in
            // creation order.
            System.arraycopy(tmp, 0, ALL = new Tag[tmp.length + 1], 0, tmp.length);
            ALL[tmp.length] = this;
        }
    }
}
