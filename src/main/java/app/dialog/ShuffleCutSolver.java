/*
 * Runs CuttingOptimizer once per leftover length in cutPlan.lefts with the blanks sorted, then
 * calculateTimes more times with materials and blanks shuffled. It collects every generated plan
 * and reports percentage progress as it goes.
 */
package app.dialog;

import sorting.BlankBianHaoComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.model.CutPlan;
import app.model.CutScheme;

import app.excel.AppUtils;
import app.excel.ProgressDialogHelper;

import app.settings.config.CuttingOptimizer;

public final class ShuffleCutSolver implements CutSolver {
    @Override
    public final List<List<CutScheme>> solve(CutPlan cutPlan) {
        ArrayList arrayList = new ArrayList();
        CuttingOptimizer cuttingOptimizer = new CuttingOptimizer();
        // Each length gets calculateTimes + 1 runs. With 2 lengths and calculateTimes 4, phase is
        // 10, and after 3 runs the dialog shows 30%.
        int times = cutPlan.calculateTimes + 1;
        int phase = cutPlan.lefts.size() * times;
        int completed = 0;
        for(int j=0; j<cutPlan.lefts.size();j++){
            ProgressDialogHelper.Holder.instance.updateMessage(AppUtils.formatPercent((completed / ((float) phase)) * 100.0f));
            cuttingOptimizer.reset();
            // Re-sorting restores a fixed order after the previous length's shuffles.
            Collections.sort(cutPlan.blanks, new BlankBianHaoComparator(5));
            cuttingOptimizer.stockLength = cutPlan.lefts.get(j);
            cuttingOptimizer.trimLoss = cutPlan.loss;
            cuttingOptimizer.setStocks(cutPlan.materials);
            cuttingOptimizer.setDemands(cutPlan.blanks);
            arrayList.addAll(cuttingOptimizer.generateCuttingPlans());
            completed++;
            for (int i2 = 0; i2 < cutPlan.calculateTimes; i2++) {
                if (!ComputeFlags.running) {
                    // When stopped, the plans gathered so far are returned as they are.
                    return arrayList;
                }
                ProgressDialogHelper.Holder.instance.updateMessage(AppUtils.formatPercent((completed / ((float) phase)) * 100.0f));
                cuttingOptimizer.reset();
                // Shuffles cutPlan's own lists in place, so the caller sees the reordered
                // materials and blanks afterwards.
                Collections.shuffle(cutPlan.materials);
                Collections.shuffle(cutPlan.blanks);
                cuttingOptimizer.stockLength = cutPlan.lefts.get(j);
                cuttingOptimizer.trimLoss = cutPlan.loss;
                cuttingOptimizer.setStocks(cutPlan.materials);
                cuttingOptimizer.setDemands(cutPlan.blanks);
                arrayList.addAll(cuttingOptimizer.generateCuttingPlans());
                completed++;
            }
        }
        return arrayList;
    }
}
