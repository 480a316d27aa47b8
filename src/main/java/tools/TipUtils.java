package tools;

/**
 * Hook run after the pieces list was re-sorted. setBlanks has already redrawn the list in its new
 * order, so there is nothing further to show.
 */
public final class TipUtils {
    public static void onSortChanged() {
    }
}
