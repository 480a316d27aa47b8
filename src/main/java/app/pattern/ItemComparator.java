/*
 * Compares objects in one of two ways chosen by mode. Mode 0 orders ProductInfo items by the
 * Integer their name maps to in the source Map, and any other mode compares Map.Entry values with
 * the source Comparator.
 */
package app.pattern;

import java.util.Comparator;
import java.util.Map;

import app.model.ProductInfo;

import app.scheme.PrintScheme;

/**
 * Comparator for pattern items by their order in a map, or for map entries by value.
 */
public final class ItemComparator implements Comparator {

    public final Object source;
    public final int mode;

    public ItemComparator(Object source, int mode) {
        this.mode = mode;
        this.source = source;
    }

    private static final int DEFAULT_POSITION = 0;

    @Override
    public final int compare(Object left, Object right) {
        switch (this.mode) {
            case DEFAULT_POSITION:
                Map map = (Map) this.source;
                ProductInfo leftItem = (ProductInfo) left;
                ProductInfo rightItem = (ProductInfo) right;
                Integer leftNum = (Integer) map.get(leftItem.name);
                Integer rightNum = (Integer) map.get(rightItem.name);
                // A name missing from the map counts as -1 and sorts first; with A mapped to 2 and
                // B to 5, an unmapped C orders as C, A, B.
                if (leftNum == null) {
                    leftNum = -1;
                }
                if (rightNum == null) {
                    rightNum = -1;
                }
                return leftNum.intValue() - rightNum.intValue();
            default:
                // The source must be a Comparator here, and entry keys are ignored.
                Comparator comparator = (Comparator) this.source;
                Map.Entry leftEntry = (Map.Entry) left;
                Map.Entry rightEntry = (Map.Entry) right;
                int scheme = PrintScheme.DEFAULT_SCHEME;
                return comparator.compare(leftEntry.getValue(), rightEntry.getValue());
        }
    }
}
