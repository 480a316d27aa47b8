package app.dialog;

import sorting.BlankLengthComparator;

import java.util.Collections;
import java.util.List;

import app.model.CutPlan;
import app.model.CutScheme;

import app.settings.config.CuttingOptimizer;

/**
 * The common optimisation: one run over the pieces, longest first, with the first left. Like the
 * other solvers it returns the first plan and the alternatives found while running.
 */
public final class CommonCutSolver implements CutSolver {
    @Override
    public final List<List<CutScheme>> solve(CutPlan cutPlan) {
        Collections.sort(cutPlan.blanks, new BlankLengthComparator(1));
        CuttingOptimizer cuttingOptimizer = new CuttingOptimizer();
        cuttingOptimizer.stockLength = cutPlan.lefts.get(0);
        cuttingOptimizer.trimLoss = cutPlan.loss;
        cuttingOptimizer.setStocks(cutPlan.materials);
        cuttingOptimizer.setDemands(cutPlan.blanks);
        return cuttingOptimizer.generateCuttingPlans();
    }
}
