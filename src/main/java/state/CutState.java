package state;

import java.util.List;

import app.model.Blank;
import app.model.Material;

/**
 * The best one-bar break found so far in a round of CuttingOptimizer.generatePatterns.
 */
public final class CutState {
    /**
     * Pieces cut from one bar, indexed like the round's blank list (count 0 for an unused piece);
     * null until some material takes a piece.
     */
    public List<Blank> usedBlanks;
    /**
     * The material object from the round's material list that the break is cut from.
     */
    public Material material;
    /**
     * What stays of the bar after the break.
     */
    public int left;

    public CutState(int left) {
        this.left = left;
    }
}
