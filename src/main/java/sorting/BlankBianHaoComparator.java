package sorting;

import java.util.Comparator;

import app.model.Blank;
import app.model.CutScheme;
import app.model.PlanResult;

/**
 * Largest first. The mode names the list it sorts: 2, 3 and 5 pieces (Blank) by length, 6 pieces by
 * width, 4 schemes (CutScheme) by stock length then least leftover, 7 layouts of one sheet size
 * (PlanResult) by rate, 8 names (String) by length, so a longer name is handled before a name it
 * contains.
 */
public final class BlankBianHaoComparator implements Comparator<Object> {
    public final int mode;

    public BlankBianHaoComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (mode) {
            case 4: {
                CutScheme p = (CutScheme) a, q = (CutScheme) b;
                int c = Integer.compare(q.total, p.total);
                return c != 0 ? c : Integer.compare(p.left, q.left);
            }
            case 6:
                return Integer.compare(((Blank) b).width, ((Blank) a).width);
            case 7:
                return Float.compare(((PlanResult) b).rate, ((PlanResult) a).rate);
            case 8:
                return Integer.compare(((String) b).length(), ((String) a).length());
            default:
                return Integer.compare(((Blank) b).length, ((Blank) a).length);
        }
    }
}
