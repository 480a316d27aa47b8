// Stand-in for jxl's SplitMenuColors record (package-private in jxl 2.6.12): the four default
// colours of the split menu, the last record of a drawing group.
package chunks;

import jxl.biff.IntegerHelper;

public class FileEnd extends ComputeActivity {
    public FileEnd() {
        super(FragmentClickListener.SPLIT_MENU_COLORS);
        header.id = 4;
    }

    @Override
    public byte[] getBytes() {
        byte[] data = new byte[16];
        IntegerHelper.getFourBytes(0x0800000d, data, 0);
        IntegerHelper.getFourBytes(0x0800000c, data, 4);
        IntegerHelper.getFourBytes(0x08000017, data, 8);
        IntegerHelper.getFourBytes(0x100000f7, data, 12);
        return encode(data);
    }
}
