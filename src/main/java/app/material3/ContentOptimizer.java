package app.material3;

/**
 * The screen a permutation request reports to (PermutationActivity); MaterialHolder drops it on
 * destroy so that a late result is not shown.
 */
public interface ContentOptimizer {
}
