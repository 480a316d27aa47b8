/*
 * Drives O0o0o0OO00o0 through static calls as the app's screens do: o00o0o0 and then o0o0o0o00oo
 * to lay pieces out on sheets, or o00OOOO0 and then o0O00OO0 to list ways of cutting a bar. Each
 * test makes the setting call again right before computing, since the computing call reads what
 * the setting call left. Layout results are flattened into one rectangle per placed piece, so
 * bounds, gaps, waste and counts can be checked however the placements are grouped.
 */
package o0O0o0o;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritaria.jalnovia.global.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.model.ListResponse;
import app.model.Panel;
import app.model.Placement;
import app.model.PlanResult;

/**
 * The glass and sheet engine and the combinations, called as the glass screen (ActionHandler 9),
 * the permutation screen (ActionHandler 10) and joint cutting call them.
 */
@RunWith(RobolectricTestRunner.class)
public class SheetLayoutTest {
    /**
     * The gap that the flattening adds between neighbours in a placement grid, and that the checks
     * demand between any two pieces.
     */
    private static final int KERF = 5;

    // As ActionHandler 9: sheets keep their ids, pieces are numbered from 1 by position.
    private static ListResponse layout(boolean stripe, int[] sheet, int[]... pieces) {
        O0o0o0OO00o0.o00o0o0(100, 100, KERF, stripe);
        List<Panel> sheets = new ArrayList<>();
        // The sheet array is {length, width, count}, as runningOutOfSheetsIsReported shows by
        // giving a count of 1.
        sheets.add(new Panel(7, sheet[0], sheet[1], sheet[2], stripe));
        List<Panel> in = new ArrayList<>();
        for (int i = 0; i < pieces.length; i++) {
            // Pieces get ids 1, 2 and so on by position, so the checks can tally by id straight
            // into an array index.
            in.add(new Panel(i + 1, pieces[i][0], pieces[i][1], pieces[i][2], stripe));
        }
        return O0o0o0OO00o0.o0o0o0o00oo(RuntimeEnvironment.getApplication(), sheets, in, false, true, 0, "", stripe);
    }

    // Each piece of a layout as {x, y, size along the sheet's length, size along its width, id}.
    private static List<int[]> pieces(PlanResult result) {
        List<int[]> out = new ArrayList<>();
        // A Placement is a grid of column by row equal pieces starting at translateX, translateY.
        // Each step moves by the piece size plus kerf.
        for (Placement p : result.infos) {
            for (int c = 0; c < p.column; c++) {
                for (int r = 0; r < p.row; r++) {
                    // Unrotated, 1000x800 with column 2 and row 1 at (0,0) gives pieces at x 0 and
                    // x 1005. Rotated, the width lies along the sheet's length, so row steps along
                    // x and column steps along y.
                    out.add(p.rotate
                            ? new int[]{p.translateX + r * (p.width + KERF), p.translateY + c * (p.length + KERF), p.width, p.length, p.id}
                            : new int[]{p.translateX + c * (p.length + KERF), p.translateY + r * (p.width + KERF), p.length, p.width, p.id});
                }
            }
        }
        return out;
    }

    @Test
    public void placesEveryPieceInsideTheSheetWithKerfBetweenNeighbours() {
        ListResponse response = layout(false, new int[]{2440, 1220, 10}, new int[]{1000, 800, 4}, new int[]{500, 400, 6});
        // Code 1 is success. The failing cases below give 0 with a message.
        assertEquals(1, response.code);
        int[] placed = new int[3];
        int sheets = 0;
        for (PlanResult result : response.data) {
            // count is how many sheets share this same layout, so each piece in it is tallied that
            // many times.
            sheets += result.count;
            List<int[]> all = pieces(result);
            long area = 0;
            for (int[] a : all) {
                placed[a[4]] += result.count;
                area += (long) a[2] * a[3];
                assertTrue(a[0] >= 0 && a[1] >= 0 && a[0] + a[2] <= 2440 && a[1] + a[3] <= 1220);
                for (int[] b : all) {
                    if (a == b) continue;
                    // Two pieces are apart when one ends, plus kerf, no later than the other
                    // starts on either axis. Pieces that touch with no kerf between them fail.
                    boolean apart = a[0] + a[2] + KERF <= b[0] || b[0] + b[2] + KERF <= a[0]
                            || a[1] + a[3] + KERF <= b[1] || b[1] + b[3] + KERF <= a[1];
                    assertTrue(Arrays.toString(a) + " " + Arrays.toString(b), apart);
                }
            }
            // rest is the sheet area minus the piece area, so the kerf gaps count as waste. rate
            // is the piece area over the sheet area.
            assertEquals(2440L * 1220 - area, result.rest, 0.5);
            assertEquals((double) area / (2440 * 1220), result.rate, 1e-4);
            assertEquals(KERF, result.loss);
        }
        assertEquals(4, placed[1]);
        assertEquals(6, placed[2]);
        // 3.2 + 1.2 square metres need two sheets of 2.98
        assertEquals(2, sheets);
    }

    @Test
    public void identicalLayoutsAreCountedOnce() {
        // Three fit on a sheet only when turned: 3×800 + 2×5 = 2410 ≤ 2440. Nine pieces therefore
        // fill three equal sheets, which merge into one result with count 3.
        ListResponse response = layout(false, new int[]{2440, 1220, 10}, new int[]{1000, 800, 9});
        assertEquals(1, response.code);
        assertEquals(1, response.data.size());
        assertEquals(3, response.data.get(0).count);
        assertEquals(3, pieces(response.data.get(0)).size());
    }

    @Test
    public void stripeKeepsThePiecesUnturned() {
        // 1000 along the sheet's length and 1300 across fits only turned
        ListResponse turned = layout(false, new int[]{2440, 1220, 1}, new int[]{1000, 1300, 1});
        assertEquals(1, turned.code);
        // With stripe set, the piece may not be turned, so no layout exists and the code is 0.
        ListResponse kept = layout(true, new int[]{2440, 1220, 1}, new int[]{1000, 1300, 1});
        assertEquals(0, kept.code);
        ListResponse striped = layout(true, new int[]{2440, 1220, 1}, new int[]{300, 200, 5});
        for (Placement p : striped.data.get(0).infos) {
            assertFalse(p.rotate);
        }
        // The result carries the stripe flag as well.
        assertTrue(striped.data.get(0).stripe);
    }

    @Test
    public void aPieceLargerThanEverySheetIsReportedNotPlaced() {
        // One piece longer than the sheet (3000 > 2440) fails the whole call, with no data even
        // for the piece that would fit.
        ListResponse response = layout(false, new int[]{2440, 1220, 10}, new int[]{500, 400, 2}, new int[]{3000, 500, 1});
        assertEquals(0, response.code);
        assertNull(response.data);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.blank_over_material), response.msg);
    }

    @Test
    public void runningOutOfSheetsIsReported() {
        // At most three of these fit on a sheet, so four need a second sheet, which the count of 1
        // doesn't give.
        ListResponse response = layout(false, new int[]{2440, 1220, 1}, new int[]{1000, 800, 4});
        assertEquals(0, response.code);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.material_count_not_enough), response.msg);
    }

    @Test
    public void combinationsAreEveryFullBar() {
        // no bound on the leftover (as joint cutting calls it), kerf 5
        O0o0o0OO00o0.o00OOOO0(Integer.MAX_VALUE, KERF, 0);
        int[] lengths = {2500, 1800, 1200};
        List<int[]> combos = (List<int[]>) O0o0o0OO00o0.o0O00OO0(RuntimeEnvironment.getApplication(), 6000, lengths, new int[]{2, 3, 2}, "");
        List<String> found = new ArrayList<>();
        for (int[] c : combos) found.add(Arrays.toString(c));
        // Each array counts pieces per length within the counts 2, 3, 2, and no further piece plus
        // its kerf fits. For example, [0,2,1] takes 3600 + 1200 + 15 = 4815 and leaves 1185, short
        // of the 1205 that another 1200 needs.
        assertEquals(Arrays.asList("[2, 0, 0]", "[1, 1, 1]", "[1, 0, 2]", "[0, 3, 0]", "[0, 2, 1]", "[0, 1, 2]"), found);
        // at most 600 left over (as the permutation screen's left field sets it): 485 and 585
        O0o0o0OO00o0.o00OOOO0(600, KERF, 0);
        combos = (List<int[]>) O0o0o0OO00o0.o0O00OO0(RuntimeEnvironment.getApplication(), 6000, lengths, new int[]{2, 3, 2}, "");
        // Only [1,1,1] (6000 − 5500 − 15) and [0,3,0] (6000 − 5400 − 15) stay within 600.
        assertEquals(2, combos.size());
        // 45°: each piece 40 shorter, the bar 40 once, so four 1500s leave 100 of 6000
        O0o0o0OO00o0.o00OOOO0(100, KERF, 40);
        combos = (List<int[]>) O0o0o0OO00o0.o0O00OO0(RuntimeEnvironment.getApplication(), 6000, new int[]{1500}, new int[]{9}, "");
        // Traced: a bar of 5960 against 4 × (1460 + 5) = 5860 leaves exactly 100, equal to the
        // bound, and it is still returned first.
        assertEquals("[4]", Arrays.toString(combos.get(0)));
    }
}
