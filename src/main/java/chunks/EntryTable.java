/*
 * Serialises a table of key/value entries behind a 16-byte header. The header words are version +
 * 1024, the entry count, the version and a constant 1, followed by four bytes per entry. Parsing
 * takes count and version from the header and then reads count entries, each made of two two-byte
 * fields.
 */
package chunks;

import java.util.ArrayList;

import jxl.biff.IntegerHelper;
import jxl.common.Logger;

public final class EntryTable extends ComputeActivity {
    public byte[] data;
    public int version;
    public ArrayList entries;
    public int count;

    static {
        Logger.getLogger(EntryTable.class);
    }

    public EntryTable(int numPages) {
        super(FragmentClickListener.ENTRY_TABLE);
        // The page count is kept as version, which getBytes writes at offset 8 and, plus 1024, at
        // offset 0.
        version = numPages;
        entries = new ArrayList();
    }

    public EntryTable(ChildClickListener chunk) {
        super(chunk);
        entries = new ArrayList();
        byte[] b = getPayload();
        int b0 = b[0];
        int b1 = b[1];
        int b2 = b[2];
        int b3 = b[3];
        // The count comes from the payload itself, so the payload must be at least 16 + 4 * count
        // bytes long.
        this.count = IntegerHelper.getInt(b[4], b[5], b[6], b[7]);
        this.version = IntegerHelper.getInt(b[8], b[9], b[10], b[11]);
        int b12 = b[12];
        int b13 = b[13];
        int b14 = b[14];
        int b15 = b[15];
        int offset = 16;
        for (int i = 0; i < this.count; ++i) {
            int f = IntegerHelper.getInt(b[offset], b[offset + 1]);
            int l = IntegerHelper.getInt(b[offset + 2], b[offset + 3]);
            Entry entry = new Entry(f, l);
            entries.add(entry);
            offset += 4;
        }
    }

    @Override
    public byte[] getBytes() {
        // The count is recomputed from entries, so entries added after construction are included;
        // with two entries, data is 16 + 8 = 24 bytes.
        count = entries.size();
        data = new byte[16 + count * 4];
        int offset = 16;
        IntegerHelper.getFourBytes(version + 1024, data, 0);
        IntegerHelper.getFourBytes(count, data, 4);
        IntegerHelper.getFourBytes(version, data, 8);
        IntegerHelper.getFourBytes(1, data, 12);
        for (int i = 0; i < count; ++i) {
            Entry entry = (Entry) entries.get(i);
            // Only the low 16 bits of each key and value are stored.
            IntegerHelper.getTwoBytes(entry.key, data, offset);
            IntegerHelper.getTwoBytes(entry.value, data, offset + 2);
            offset += 4;
        }
        return encode(data);
    }

    /**
     * A plain key/value pair, stored in four bytes within the table.
     */
    public static final class Entry {
        public int key;
        public int value;

        public Entry(int key, int value) {
            this.key = key;
            this.value = value;
        }
    }
}
