// Stand-in for jxl's Opt record (package-private in jxl 2.6.12): a shape's properties, each an id
// and a value; the instance counts them.
package chunks;

import java.util.ArrayList;

import jxl.biff.IntegerHelper;

public class DensityUtils extends ComputeActivity {
    public final ArrayList<int[]> properties = new ArrayList<>();

    public DensityUtils() {
        super(FragmentClickListener.OPT);
        header.version = 3;
    }

    public void put(int id, int value) {
        properties.add(new int[] {id, value});
    }

    @Override
    public byte[] getBytes() {
        byte[] data = new byte[properties.size() * 6];
        int offset = 0;
        for (int[] property : properties) {
            IntegerHelper.getTwoBytes(property[0], data, offset);
            IntegerHelper.getFourBytes(property[1], data, offset + 2);
            offset += 6;
        }
        header.id = properties.size();
        return encode(data);
    }
}
