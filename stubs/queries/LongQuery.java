// Stand-in for a library-internal single-number query (not in this tree).
package queries;

public final class LongQuery {
    public static final int FLAG = 0;
}
