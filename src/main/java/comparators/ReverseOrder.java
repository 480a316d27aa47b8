/*
 * Singleton comparator giving descending order by calling compareTo with the arguments swapped.
 * reversed returns NaturalOrder.INSTANCE, so the two comparators reverse each other.
 */
package comparators;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class ReverseOrder implements Comparator {
    public static final ReverseOrder INSTANCE = new ReverseOrder();

    @SuppressWarnings("unchecked")
    public int compare(Object a, Object b) {
        Comparable first = (Comparable) a;
        Comparable second = (Comparable) b;
        Intrinsics.checkNotNullParameter(first, "a");
        Intrinsics.checkNotNullParameter(second, "b");
        // Example: for 2 and 5 this returns 5.compareTo(2), a positive value, so 5 sorts before 2.
        return second.compareTo(first);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Comparator<Comparable<Object>> reversed() {
        return (Comparator<Comparable<Object>>) (Comparator) NaturalOrder.INSTANCE;
    }
}
