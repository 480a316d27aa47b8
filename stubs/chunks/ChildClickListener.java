// Stand-in for jxl's EscherRecordData (package-private in jxl 2.6.12): the header of one drawing
// record, read from the drawing stream at its position or set for a record being written.
package chunks;

import jxl.biff.IntegerHelper;

public class ChildClickListener {
    public Encoder stream;
    public int pos;
    public int version;
    public int id;
    public int typeCode;
    public int length;
    /** A container record (version 0xf). */
    public boolean valid;

    public ChildClickListener(Encoder stream, int pos) {
        this.stream = stream;
        this.pos = pos;
        byte[] data = stream.bytes;
        int value = IntegerHelper.getInt(data[pos], data[pos + 1]);
        id = (value & 0xfff0) >> 4;
        version = value & 0xf;
        typeCode = IntegerHelper.getInt(data[pos + 2], data[pos + 3]);
        length = IntegerHelper.getInt(data[pos + 4], data[pos + 5], data[pos + 6], data[pos + 7]);
        valid = version == 0xf;
    }

    public ChildClickListener(FragmentClickListener type) {
        typeCode = type.code;
    }

    public FragmentClickListener getType() {
        return FragmentClickListener.of(typeCode);
    }
}
