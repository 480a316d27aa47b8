/*
 * Builds cut plans that use a single stock material, runs the strategy solvers on them and keeps
 * the best returned plan with HexUtils.select. checkBars then checks each bar: every piece is cut
 * exactly as often as asked, no bar runs over its length once the head allowance is reserved, and
 * each bar's left equals its unused length. Options come from the process-wide
 * CalculateSettings.instance, which individual tests set and tearDown zeroes. ComputeFlags.running
 * is set before each test and cleared after it, and one test clears it mid-run to stop
 * RestartCutSolver. A last test round-trips a record through Optimizer.encode and decode.
 */
package app.settings.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import algorithm.Optimizer;
import app.dialog.CommonCutSolver;
import app.dialog.ComputeFlags;
import app.dialog.CutSolver;
import app.dialog.RestartCutSolver;
import app.dialog.ShuffleCutSolver;
import app.dialog.SimpleCutSolver;
import app.exception.CutException;
import app.material2.CalculateSettings;
import app.model.Blank;
import app.model.CutPlan;
import app.model.CutScheme;
import app.model.Material;
import selection.HexUtils;

/**
 * The linear optimisation as the solvers of strategies 10000-10003 run it through
 * CuttingOptimizer, and the best plan picked from their plans as CallbackDispatcher picks it.
 */
@RunWith(RobolectricTestRunner.class)
public class LinearCuttingTest {
    /**
     * Saw width. plan() sets it as the plan's loss, and checkBars charges it once for every cut
     * piece.
     */
    private static final int KERF = 5;

    @Before
    public void setUp() {
        ComputeFlags.running = true;
    }

    @After
    public void tearDown() {
        CalculateSettings s = CalculateSettings.instance;
        // Zeroed after each test so that a limit, least length or mitre width set on the shared
        // instance cannot leak into the next test.
        s.limit = s.categoryLimit = s.least = s.argWidth = 0;
        s.limitForce = s.categoryLimitForce = s.is45 = false;
        ComputeFlags.running = false;
    }

    /**
     * Creates one material named bar with length stock and stockCount in store. Each {length,
     * count} pair becomes a blank named "L" plus its length. lefts holds the single head allowance
     * left, which is the value checkBars receives as head.
     */
    private static CutPlan plan(int left, int stock, int stockCount, int[]... pieces) {
        CutPlan plan = new CutPlan();
        plan.clear();
        plan.materials = new ArrayList<>(Arrays.asList(new Material("bar", stock, stockCount)));
        plan.blanks = new ArrayList<>();
        for (int[] p : pieces) {
            plan.blanks.add(new Blank("L" + p[0], p[0], p[1]));
        }
        plan.lefts = Arrays.asList(left);
        plan.loss = KERF;
        plan.calculateTimes = 4;
        return plan;
    }

    // Checks every bar and returns how many bars the plan uses.
    private static int checkBars(List<CutScheme> schemes, int head, int[]... pieces) {
        // For each bar, used is each item's count times its length plus KERF. For example, a bar
        // of two 2500s uses 2 x 2505 = 5010, so with a total of 6000 its left must be 990.
        int bars = 0;
        int[] cut = new int[pieces.length];
        for (CutScheme scheme : schemes) {
            int used = 0;
            for (CutScheme.CutItem item : scheme.cutList) {
                used += item.count * (item.length + KERF);
                for (int i = 0; i < pieces.length; i++) {
                    // Multiplies the pieces per bar by the number of identical bars. Matching is
                    // by length, so the requested pieces must have distinct lengths.
                    if (pieces[i][0] == item.length) cut[i] += item.count * scheme.repeatCount;
                }
            }
            assertTrue(used + head <= scheme.total);
            assertEquals(scheme.total - used, scheme.left);
            bars += scheme.repeatCount;
        }
        for (int i = 0; i < pieces.length; i++) {
            // Every requested count must be cut exactly, neither short nor over.
            assertEquals(pieces[i][1], cut[i]);
        }
        return bars;
    }

    /**
     * {length, count} pairs: two 2500s, three 1800s and two 1200s.
     */
    private static final int[][] PIECES = {{2500, 2}, {1800, 3}, {1200, 2}};

    @Test
    public void everySolverCutsEveryPieceOnTheFewestBars() {
        // 12,800 of pieces and 7 kerfs need 3 bars of 6000
        for (CutSolver solver : new CutSolver[]{new CommonCutSolver(), new SimpleCutSolver(), new ShuffleCutSolver()}) {
            // solve returns a list of candidate plans, and select keeps the best one.
            List<CutScheme> best = HexUtils.select(solver.solve(plan(0, 6000, 10, PIECES)));
            // The solver's class name serves as the failure message.
            assertEquals(solver.getClass().getSimpleName(), 3, checkBars(best, 0, PIECES));
        }
    }

    @Test
    public void goOnRunsUntilTheStopAndKeepsTheBestPlan() throws Exception {
        CutPlan plan = plan(0, 6000, 10, PIECES);
        // The plan handed to RestartCutSolver starts out with the schemes that a SimpleCutSolver
        // run found on an equal but separate plan.
        plan.schemes = HexUtils.select(new SimpleCutSolver().solve(plan(0, 6000, 10, PIECES)));
        // Clears the running flag after 300 ms. solve must return once the flag is cleared,
        // otherwise the test hangs.
        Thread stop = new Thread(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException ignored) {
            }
            ComputeFlags.running = false;
        });
        stop.start();
        List<List<CutScheme>> result = new RestartCutSolver().solve(plan);
        stop.join();
        // Only the single best plan comes back, and it still uses the 3-bar minimum.
        assertEquals(1, result.size());
        assertEquals(3, checkBars(result.get(0), 0, PIECES));
    }

    @Test
    public void headAllowanceAndKerfBoundEveryBar() {
        // 50 of each 6000 bar is kept: two 2500s (5010) still fit, 2500 + 1800 + 1200 (5515) too
        List<CutScheme> best = HexUtils.select(new CommonCutSolver().solve(plan(50, 6000, 10, PIECES)));
        // checkBars is given the head of 50, so each bar must fit used + 50 within 6000.
        assertEquals(3, checkBars(best, 50, PIECES));
        // 2 x 2995 fits 6000 with no head, but not with a head of 50
        assertEquals(1, checkBars(HexUtils.select(new CommonCutSolver().solve(plan(0, 6000, 10, new int[]{2995, 2}))), 0, new int[]{2995, 2}));
        // Each 2995 costs 3000 with its kerf, so two of them fill 6000 exactly; with the head's 50
        // reserved, only one fits per bar.
        assertEquals(2, checkBars(HexUtils.select(new CommonCutSolver().solve(plan(50, 6000, 10, new int[]{2995, 2}))), 50, new int[]{2995, 2}));
    }

    @Test
    public void forcedLimitsHoldOnEveryBar() {
        CalculateSettings s = CalculateSettings.instance;
        s.limit = 2;
        s.limitForce = true;
        s.categoryLimit = 1;
        s.categoryLimitForce = true;
        List<CutScheme> best = HexUtils.select(new CommonCutSolver().solve(plan(0, 6000, 10, PIECES)));
        checkBars(best, 0, PIECES);
        // With one length per bar and at most two pieces each, the bar count may go above 3, so
        // only the per-bar rules are checked.
        for (CutScheme scheme : best) {
            assertEquals(1, scheme.cutList.size());
            assertTrue(scheme.cutList.get(0).count <= 2);
        }
    }

    @Test
    public void aLimitNotForcedGivesWayToAFullerBar() {
        CalculateSettings s = CalculateSettings.instance;
        // The limit is not forced here. A firm cap of two pieces per bar would need at least 4
        // bars for the 7 pieces, yet 3 bars are expected.
        s.limit = 2;
        List<CutScheme> best = HexUtils.select(new CommonCutSolver().solve(plan(0, 6000, 10, PIECES)));
        assertEquals(3, checkBars(best, 0, PIECES));
    }

    @Test
    public void everyBarHoldsAPieceOfTheLeastLength() {
        // Every bar must carry at least one piece of 2000 or more.
        CalculateSettings.instance.least = 2000;
        // two 2500s can carry the 1000s on two bars
        List<CutScheme> best = HexUtils.select(new CommonCutSolver().solve(plan(0, 6000, 10, new int[]{2500, 2}, new int[]{1000, 6})));
        // Each bar takes one 2500 and three 1000s: 5500 plus 4 kerfs of 5 makes 5520, which is
        // within 6000.
        assertEquals(2, checkBars(best, 0, new int[]{2500, 2}, new int[]{1000, 6}));
        for (CutScheme scheme : best) {
            assertTrue(scheme.cutList.stream().anyMatch(item -> item.length >= 2000));
        }
        // one 2500 cannot carry ten 1000s: no plan
        assertTrue(new CommonCutSolver().solve(plan(0, 6000, 10, new int[]{2500, 1}, new int[]{1000, 10})).isEmpty());
    }

    @Test
    public void mitredPiecesNestOnTheBar() {
        CalculateSettings.instance.is45 = true;
        CalculateSettings.instance.argWidth = 40;
        // four 1500s cost 4 x 1465 + 40 = 5900 of 6000 less a head of 50
        List<CutScheme> best = HexUtils.select(new CommonCutSolver().solve(plan(50, 6000, 10, new int[]{1500, 4})));
        // A single bar holds all four mitred pieces.
        assertEquals(1, best.size());
        assertEquals(1, best.get(0).repeatCount);
        // left is 6000 less the 5900 the pieces cost; the head of 50 is not deducted from it.
        assertEquals(100, best.get(0).left);
    }

    @Test
    public void tooLittleStockGivesNoPlanAndTooShortStockIsReported() {
        // Two bars in store cannot hold pieces that need 3 bars, so no plan is returned.
        assertTrue(new CommonCutSolver().solve(plan(0, 6000, 2, PIECES)).isEmpty());
        // A piece longer than the stock throws an exception instead of giving an empty result.
        assertThrows(CutException.class, () -> new CommonCutSolver().solve(plan(0, 6000, 10, new int[]{7000, 1})));
    }

    @Test
    public void theBestPlanUsesTheLeastStock() {
        // Stock used: 3 x 6000 = 18000, 2 x 6000 = 12000 and 2 x 9000 = 18000. b wins on length
        // even though c uses just as few bars.
        CutScheme three = scheme(6000, 3), two = scheme(6000, 2), twoLong = scheme(9000, 2);
        List<CutScheme> a = new ArrayList<>(Arrays.asList(three)), b = new ArrayList<>(Arrays.asList(two)),
                c = new ArrayList<>(Arrays.asList(twoLong));
        assertEquals(b, HexUtils.select(Arrays.asList(a, b, c)));
        // An empty list of candidates gives null.
        assertNull(HexUtils.select(new ArrayList<>()));
    }

    /**
     * A bare scheme with no cut items, which is enough for select to compare totals and repeat
     * counts.
     */
    private static CutScheme scheme(int total, int repeat) {
        CutScheme scheme = new CutScheme();
        scheme.total = total;
        scheme.repeatCount = repeat;
        scheme.cutList = new ArrayList<>();
        return scheme;
    }

    @Test
    public void recordsAreStoredEncodedAndReadBack() throws Exception {
        String json = "{\"fileName\":\"1700000000000\",\"name\":\"job\"}";
        // The stored form must not show the plain JSON keys, and decoding must restore the exact
        // original text.
        String stored = Optimizer.encode(json);
        assertFalse(stored.contains("fileName"));
        assertEquals(json, Optimizer.decode(stored));
    }
}
