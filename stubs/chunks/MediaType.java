// Stand-in for jxl's MsoDrawingGroupRecord (its constructor from bytes is package-private in jxl
// 2.6.12): the workbook record (0xEB) that carries the drawing group's bytes, continued in
// CONTINUE records (0x3C) past a record's 8224 bytes.
package chunks;

import java.io.ByteArrayOutputStream;

import jxl.biff.ByteData;
import jxl.biff.IntegerHelper;

public class MediaType implements ByteData {
    private static final int MAX = 8224;

    public final byte[] data;

    public MediaType(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] getBytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int pos = 0;
        int type = 0xeb;
        do {
            int size = Math.min(MAX, data.length - pos);
            byte[] header = new byte[4];
            IntegerHelper.getTwoBytes(type, header, 0);
            IntegerHelper.getTwoBytes(size, header, 2);
            out.write(header, 0, 4);
            out.write(data, pos, size);
            pos += size;
            type = 0x3c;
        } while (pos < data.length);
        return out.toByteArray();
    }
}
