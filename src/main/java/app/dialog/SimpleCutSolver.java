/*
 * Runs CuttingOptimizer against only the first leftover length: once with the blanks sorted, then
 * calculateTimes more times with materials and blanks shuffled, collecting every plan generated.
 */
package app.dialog;

import sorting.BlankLengthComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.CutPlan;
import app.model.CutScheme;

import app.excel.AppUtils;
import app.excel.ProgressDialogHelper;

import app.settings.config.CuttingOptimizer;

public final class SimpleCutSolver implements CutSolver {
    @Override
    public final List<List<CutScheme>> solve(CutPlan cutPlan) {
        ArrayList arrayList = new ArrayList();
        // Total run count for the progress display. With calculateTimes 3 the messages read 0%,
        // 25%, 50% and 75%; 100% is never shown here.
        int times = cutPlan.calculateTimes + 1;
        ProgressDialogHelper.Holder.instance.updateMessage(AppUtils.formatPercent((0 / ((float) times)) * 100.0f));
        Collections.sort(cutPlan.blanks, new BlankLengthComparator(4));
        CuttingOptimizer cuttingOptimizer = new CuttingOptimizer();
        // Requires cutPlan.lefts to be non-empty; any other entries are ignored.
        cuttingOptimizer.stockLength = cutPlan.lefts.get(0);
        cuttingOptimizer.trimLoss = cutPlan.loss;
        cuttingOptimizer.setStocks(cutPlan.materials);
        cuttingOptimizer.setDemands(cutPlan.blanks);
        arrayList.addAll(cuttingOptimizer.generateCuttingPlans());
        int size=1;
        for(int j=0;j<cutPlan.calculateTimes;j++){
            if (!ComputeFlags.running) {
                // A cleared flag returns the plans produced so far.
                return arrayList;
            }
            ProgressDialogHelper.Holder.instance.updateMessage(AppUtils.formatPercent((size / ((float) times)) * 100.0f));
            // Shuffles cutPlan's own lists, so the caller's order changes too; reset() clears the
            // optimizer's state from the previous run.
            Collections.shuffle(cutPlan.materials);
            Collections.shuffle(cutPlan.blanks);
            cuttingOptimizer.reset();
            cuttingOptimizer.stockLength = cutPlan.lefts.get(0);
            cuttingOptimizer.trimLoss = cutPlan.loss;
            cuttingOptimizer.setStocks(cutPlan.materials);
            cuttingOptimizer.setDemands(cutPlan.blanks);
            arrayList.addAll(cuttingOptimizer.generateCuttingPlans());
            size++;
        }
        return arrayList;
    }
}
