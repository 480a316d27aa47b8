/*
 * Improves an existing cutting result by repeated random restarts until ComputeFlags.running is
 * cleared elsewhere. Each attempt clones the plan, shuffles its schemes, keeps some of them, thins
 * or drops others, and subtracts the stock and pieces those kept schemes consume. It then
 * re-optimizes the remaining demand with CuttingOptimizer and offers the kept schemes plus the new
 * ones as a candidate against the current best. The progress dialog shows the attempt number and
 * the rate of the best result found so far.
 */
package app.dialog;

import sorting.BlankLengthComparator;

import selection.HexUtils;

import com.pritaria.jalnovia.global.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.model.Blank;
import app.model.CutPlan;
import app.model.CutScheme;
import app.model.Material;

import app.material2.MaterialSummary;

import app.excel.ProgressDialogHelper;
import app.excel.ResourceHelper;

import app.settings.config.CuttingOptimizer;

public final class RestartCutSolver implements CutSolver {
    @Override
    public final List<List<CutScheme>> solve(CutPlan cutPlan) {
        // Current best result; it starts as the plan's own schemes and is replaced only by a
        // winning candidate.
        List list = new ArrayList<>(cutPlan.schemes);
        MaterialSummary materialAnalyzer = new MaterialSummary();
        String formatLabel = ResourceHelper.getString2(R.string.c_best);
        int attempt = 0;
        // No attempt limit: the loop ends only when the running flag is cleared, and even then the
        // current attempt runs to completion.
        while (ComputeFlags.running) {
            attempt++;
            String witchTime = ResourceHelper.getFormattedString(R.string.witch_time, attempt);
            ProgressDialogHelper.Holder.instance.updateMessage(new StringBuilder(witchTime).append("\n").append(formatLabel).append(materialAnalyzer.rate).toString());
            CutPlan clonedPlan = new CutPlan();
            clonedPlan.materials = new ArrayList<>();
            // Materials and blanks are rebuilt with copy constructors because their counts are
            // decremented below, which leaves cutPlan's counts intact for the next attempt.
            for (Material material : cutPlan.materials) {
                clonedPlan.materials.add(new Material(material));
            }
            clonedPlan.blanks = new ArrayList<>();
            for (Blank blank : cutPlan.blanks) {
                clonedPlan.blanks.add(new Blank(blank));
            }
            clonedPlan.schemes = new ArrayList<>();
            for (CutScheme cutScheme : cutPlan.schemes) {
                clonedPlan.schemes.add(cutScheme.shallowCopy());
            }
            // Shuffling changes which schemes fall into each i % 3 bucket, so each attempt keeps a
            // different subset.
            Collections.shuffle(clonedPlan.schemes);
            ArrayList<CutScheme> materialsToParse = new ArrayList<>();
            int schemeCount = clonedPlan.schemes.size();
            for (int i = 0; i < schemeCount; i++) {
                CutScheme cutScheme = clonedPlan.schemes.get(i);
                // keep schemes at i % 3 == 1, randomly thin those at i % 3 == 0, drop the rest
                switch (i % 3) {
                    default:
                        continue;
                    case 0:
                        double repeatCount = cutScheme.repeatCount;
                        // Truncates a random fraction: a repeat count of 5 becomes 0 to 4, and a
                        // count of 1 always becomes 0, which drops that scheme.
                        cutScheme.repeatCount = (int) (Math.random() * repeatCount);
                        if (cutScheme.repeatCount == 0) {
                            continue;
                        }
                        break;
                    case 1:
                        break;
                }

                materialsToParse.add(cutScheme);
                List materials = clonedPlan.materials;
                List blanks = clonedPlan.blanks;
                for (Material material : (List<Material>) materials) {
                    // Only the first material whose length equals the scheme total is charged, by
                    // the scheme's repeat count.
                    if (material.length == cutScheme.total) {
                        material.count -= cutScheme.repeatCount;
                        break;
                    }
                }
                List cutItems = cutScheme.cutList;
                for (CutScheme.CutItem cutItem : (List<CutScheme.CutItem>) cutItems) {
                    for (Blank blank : (List<Blank>) blanks) {
                        if (blank.length == cutItem.length) {
                            // Demand is count per bar times repeats; for example, 3 pieces on each
                            // of 4 bars need 12. A blank is charged only if it has at least that
                            // many; otherwise the loop tries later blanks of the same length.
                            int requiredStock = cutItem.count * cutScheme.repeatCount;
                            if (blank.count >= requiredStock) {
                                blank.count -= requiredStock;
                                if (blank.count == 0) {
                                    blanks.remove(blank);
                                }
                                // Breaking right after remove() ensures the for-each iterator
                                // never advances over the modified list.
                                break;
                            }
                        }
                    }
                }
            }
            // The kept schemes become the fixed part of the candidate; the settings are copied so
            // the optimizer sees the same parameters as the original plan.
            clonedPlan.schemes = materialsToParse;
            clonedPlan.lefts = cutPlan.lefts;
            clonedPlan.loss = cutPlan.loss;
            clonedPlan.calculateTimes = cutPlan.calculateTimes;
            clonedPlan.schemeStrategy = cutPlan.schemeStrategy;
            clonedPlan.cutStrategy = cutPlan.cutStrategy;
            clonedPlan.easyCut = cutPlan.easyCut;
            // When the kept schemes already use up every blank, the attempt produces no candidate
            // and the best result is unchanged.
            if (clonedPlan.blanks.size() != 0) {
                ArrayList<List<CutScheme>> bestResult = new ArrayList<>();
                CuttingOptimizer cuttingOptimizer = new CuttingOptimizer();
                lefts:
                for(int jj=0; jj<clonedPlan.lefts.size();jj++){
                    Collections.sort(clonedPlan.blanks, new BlankLengthComparator(3));
                    cuttingOptimizer.stockLength = clonedPlan.lefts.get(jj);
                    cuttingOptimizer.trimLoss = clonedPlan.loss;
                    cuttingOptimizer.setStocks(clonedPlan.materials);
                    cuttingOptimizer.setDemands(clonedPlan.blanks);
                    bestResult.addAll(cuttingOptimizer.generateCuttingPlans());
                    for (int j = 0; j < clonedPlan.calculateTimes; j++) {
                        if (!ComputeFlags.running) {
                            break lefts;
                        }
                        cuttingOptimizer.reset();
                        Collections.shuffle(clonedPlan.materials);
                        Collections.shuffle(clonedPlan.blanks);
                        cuttingOptimizer.stockLength = clonedPlan.lefts.get(jj);
                        cuttingOptimizer.trimLoss = clonedPlan.loss;
                        cuttingOptimizer.setStocks(clonedPlan.materials);
                        cuttingOptimizer.setDemands(clonedPlan.blanks);
                        bestResult.addAll(cuttingOptimizer.generateCuttingPlans());
                    }
                }
                // A null selection is treated as empty, so the candidate then consists of the kept
                // schemes alone.
                List<CutScheme> selectedSchemes = HexUtils.select(bestResult);
                if (selectedSchemes == null) {
                    selectedSchemes = new ArrayList<>();
                }
                selectedSchemes.addAll(clonedPlan.schemes);
                // The list is reused to hold exactly two entries, the current best and the new
                // candidate.
                bestResult.clear();
                bestResult.add(list);
                bestResult.add(selectedSchemes);
                List<CutScheme> bestSchemes = HexUtils.select(bestResult);
                // An identity check: the best result is replaced only when select returns the
                // candidate object itself, and summarize then refreshes the rate shown on the next
                // attempt.
                if (bestSchemes == selectedSchemes) {
                    materialAnalyzer.summarize("", bestSchemes);
                    list = bestSchemes;
                }
            }
        }
        // Wraps the single best list to fit the CutSolver return type.
        return Arrays.asList(list);
    }
}
