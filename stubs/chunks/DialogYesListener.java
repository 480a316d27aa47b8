// Stand-in for jxl's ObjRecord (its constructor is package-private in jxl 2.6.12): the sheet
// record (0x5D) of one drawing object, its common data (object type and id) then its end.
package chunks;

import jxl.biff.ByteData;
import jxl.biff.IntegerHelper;

public class DialogYesListener implements ByteData {
    public static final int IMAGE = 5;
    public static final int FRAME = 8;

    public final int objectId;
    public final int type;

    public DialogYesListener(int objectId, int type) {
        this.objectId = objectId;
        this.type = type;
    }

    @Override
    public byte[] getBytes() {
        byte[] out = new byte[4 + 22 + 4];
        IntegerHelper.getTwoBytes(0x5d, out, 0);
        IntegerHelper.getTwoBytes(26, out, 2);
        IntegerHelper.getTwoBytes(0x15, out, 4);
        IntegerHelper.getTwoBytes(0x12, out, 6);
        IntegerHelper.getTwoBytes(type, out, 8);
        IntegerHelper.getTwoBytes(objectId, out, 10);
        IntegerHelper.getTwoBytes(0x6011, out, 12);
        return out;
    }
}
