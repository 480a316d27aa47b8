/*
 * Mutable holder for a cutting plan's materials, blanks, schemes, leftovers and strategy settings;
 * clear resets it in place.
 */
package app.model;

import java.util.List;

public final class CutPlan {
    public List<Material> materials;
    public List<Blank> blanks;
    public List<CutScheme> schemes;
    public List<Integer> lefts;
    public int loss;
    public int calculateTimes;
    public int schemeStrategy;
    public int cutStrategy;
    public boolean easyCut;

    /**
     * calculateTimes goes back to 1, not 0, matching CutResult.clear.
     */
    public void clear() {
        this.materials = null;
        this.blanks = null;
        this.schemes = null;
        this.lefts = null;
        this.loss = 0;
        this.calculateTimes = 1;
        this.schemeStrategy = 0;
        this.cutStrategy = 0;
        this.easyCut = false;
    }
}
