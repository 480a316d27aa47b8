// Stand-in for jxl's Sp record (package-private in jxl 2.6.12): a shape's id and flags; its
// instance is the shape's type.
package chunks;

import jxl.biff.IntegerHelper;

public class PrivacySpanListener extends ComputeActivity {
    public final int shapeId;
    public final int flags;

    public PrivacySpanListener(OptimizeCheckListener type, int shapeId, int flags) {
        super(FragmentClickListener.SP);
        header.version = 2;
        header.id = type.value;
        this.shapeId = shapeId;
        this.flags = flags;
    }

    @Override
    public byte[] getBytes() {
        byte[] data = new byte[8];
        IntegerHelper.getFourBytes(shapeId, data, 0);
        IntegerHelper.getFourBytes(flags, data, 4);
        return encode(data);
    }
}
