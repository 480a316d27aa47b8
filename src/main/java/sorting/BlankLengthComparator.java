package sorting;

import java.util.Comparator;

import app.model.Blank;
import app.model.CutProject;
import app.model.CutScheme;
import app.model.PlanResult;

/**
 * Longest first. The mode names the list it sorts: 1-5 pieces (Blank) by length, 6 sheet layouts
 * (PlanResult) by sheet size then rate, 7-8 the items of a scheme (CutItem) by length, 9 records
 * (CutProject) newest first.
 */
public final class BlankLengthComparator implements Comparator<Object> {
    public final int mode;

    public BlankLengthComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (mode) {
            case 6: {
                PlanResult p = (PlanResult) a, q = (PlanResult) b;
                int c = Long.compare((long) q.length * q.width, (long) p.length * p.width);
                return c != 0 ? c : Float.compare(q.rate, p.rate);
            }
            case 7:
            case 8:
                return Integer.compare(((CutScheme.CutItem) b).length, ((CutScheme.CutItem) a).length);
            case 9:
                return Long.compare(millis((CutProject) b), millis((CutProject) a));
            default:
                return Integer.compare(((Blank) b).length, ((Blank) a).length);
        }
    }

    // A record's fileName is the time it was first saved, in milliseconds; the recent result
    // ("record_recent") stays first.
    private static long millis(CutProject project) {
        try {
            return Long.parseLong(project.fileName);
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }
}
