/*
 * Singleton comparator that orders Comparable values in ascending order. Kotlin's parameter checks
 * make a null argument fail before compareTo is reached. reversed returns the ReverseOrder
 * singleton rather than wrapping this comparator.
 */
package comparators;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Compares values by their natural order.
 */
public final class NaturalOrder implements Comparator {
    public static final NaturalOrder INSTANCE = new NaturalOrder();

    @SuppressWarnings("unchecked")
    @Override
    public int compare(Object left, Object right) {
        // Both arguments must be Comparable, or the cast throws ClassCastException.
        Comparable leftValue = (Comparable) left;
        Comparable rightValue = (Comparable) right;
        Intrinsics.checkNotNullParameter(leftValue, "a");
        Intrinsics.checkNotNullParameter(rightValue, "b");
        return leftValue.compareTo(rightValue);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) ReverseOrder.INSTANCE;
    }
}
