package app.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.cutter.CalcController;
import app.dialog.ComputeFlags;
import app.exception.ParseException;
import app.model.Blank;
import app.model.CutPlan;
import app.model.CutScheme;
import app.model.Material;

/**
 * The linear optimisation step that CalcController maps each plan through: with easy cut, counts
 * that share a factor are solved divided by it and the bars are multiplied back.
 */
@RunWith(RobolectricTestRunner.class)
public class EasyCutTest {

    @After
    public void tearDown() {
        ComputeFlags.running = false;
    }

    private static CutPlan plan(int... counts) {
        CutPlan plan = new CutPlan();
        plan.clear();
        plan.materials = new ArrayList<>(Arrays.asList(new Material("bar", 6000, 30)));
        plan.blanks = new ArrayList<>();
        int[] lengths = {2500, 1800, 1200};
        for (int i = 0; i < counts.length; i++) {
            plan.blanks.add(new Blank("L" + lengths[i], lengths[i], counts[i]));
        }
        plan.lefts = Arrays.asList(0);
        plan.loss = 5;
        plan.calculateTimes = 1;
        plan.cutStrategy = 10000;
        plan.easyCut = true;
        return plan;
    }

    @SuppressWarnings("unchecked")
    private static List<CutScheme> solve(CutPlan plan) {
        ComputeFlags.running = true;
        return (List<CutScheme>) new CallbackDispatcher(1, CalcController.INSTANCE, plan).apply(plan);
    }

    @Test
    public void sharedFactorIsSolvedOnceAndMultipliedBack() {
        CutPlan plan = plan(4, 6, 4);
        List<CutScheme> schemes = solve(plan);

        // 4, 6 and 4 share 2: the plan is solved as 2, 3, 2 (3 bars) and every scheme repeats twice
        // as often, so all 14 pieces are cut on 6 bars.
        assertTrue(plan.easyCut);
        assertEquals(3, plan.blanks.get(1).count);
        int bars = 0;
        int pieces = 0;
        for (CutScheme scheme : schemes) {
            assertEquals(0, scheme.repeatCount % 2);
            bars += scheme.repeatCount;
            for (CutScheme.CutItem item : scheme.cutList) {
                pieces += item.count * scheme.repeatCount;
            }
        }
        assertEquals(6, bars);
        assertEquals(14, pieces);

        // Without a shared factor easy cut is switched off and the plan is solved as it is.
        CutPlan prime = plan(3, 5);
        solve(prime);
        assertFalse(prime.easyCut);
        assertEquals(5, prime.blanks.get(1).count);

        // Shown schemes that do not repeat a multiple of the factor cannot be divided.
        CutPlan shown = plan(4, 6, 4);
        shown.schemes = new ArrayList<>(schemes);
        schemes.get(0).repeatCount = 3;
        assertThrows(ParseException.class, () -> solve(shown));
    }
}
