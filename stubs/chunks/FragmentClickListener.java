// Stand-in for jxl's EscherRecordType (package-private in jxl 2.6.12): the type codes of the
// drawing records, one object per code.
package chunks;

import java.util.ArrayList;

/**
 * ALL must stay declared first, since each constant's constructor adds itself to it; of then finds
 * a code by linear search and, as in jxl, gives UNKNOWN for any unlisted code.
 */
public final class FragmentClickListener {
    private static final ArrayList<FragmentClickListener> ALL = new ArrayList<>();

    public static final FragmentClickListener UNKNOWN = new FragmentClickListener(0);
    public static final FragmentClickListener FOOTER = new FragmentClickListener(0xf000);
    public static final FragmentClickListener FRAME_HEADER = new FragmentClickListener(0xf001);
    public static final FragmentClickListener MARKER = new FragmentClickListener(0xf003);
    public static final FragmentClickListener SP_CONTAINER = new FragmentClickListener(0xf004);
    public static final FragmentClickListener ENTRY_TABLE = new FragmentClickListener(0xf006);
    public static final FragmentClickListener DESCRIPTOR = new FragmentClickListener(0xf007);
    public static final FragmentClickListener TIMESTAMP = new FragmentClickListener(0xf008);
    public static final FragmentClickListener SP = new FragmentClickListener(0xf00a);
    public static final FragmentClickListener OPT = new FragmentClickListener(0xf00b);
    public static final FragmentClickListener EMPTY = new FragmentClickListener(0xf00d);
    public static final FragmentClickListener CHROMATICITY = new FragmentClickListener(0xf010);
    public static final FragmentClickListener TRAILER = new FragmentClickListener(0xf011);
    public static final FragmentClickListener SPLIT_MENU_COLORS = new FragmentClickListener(0xf11e);

    public final int code;

    private FragmentClickListener(int code) {
        this.code = code;
        ALL.add(this);
    }

    public static FragmentClickListener of(int code) {
        for (FragmentClickListener type : ALL) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
