package app.pkginfo;

import java.util.ArrayList;
import java.util.List;

import algorithm.Optimizer;
import app.model.Blank;
import app.model.Material;
import state.CutState;

public final class AppUtils {

    /**
     * Cuts the counts from one bar of the material and returns what stays of it. The break is kept
     * in state when it is the first, or when it leaves a smaller share of its bar than the one
     * kept. Counts are indexed like blanks; a break that cuts nothing is not kept.
     */
    public static int findBestBreak(Material material, List blanks, CutState state, int[] counts, int left, int loss) {
        int[] lengths = new int[counts.length];
        int pieces = 0;
        for (int i = 0; i < counts.length; i++) {
            lengths[i] = ((Blank) blanks.get(i)).length;
            pieces += counts[i];
        }
        int rest = material.length - Optimizer.usedLength(lengths, counts);
        if (pieces == 0) {
            return rest;
        }
        if (state.usedBlanks == null || (double) rest / material.length < (double) state.left / state.material.length) {
            List<Blank> used = new ArrayList<>();
            for (int i = 0; i < blanks.size(); i++) {
                Blank blank = (Blank) blanks.get(i);
                used.add(new Blank(blank.bianHao, blank.length, i < counts.length ? counts[i] : 0));
            }
            state.usedBlanks = used;
            state.material = material;
            state.left = rest;
        }
        return rest;
    }
}
