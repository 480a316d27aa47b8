// Stand-in for a library-internal garbage-collection target (not in this tree).
package gc;

public class CollectionTarget {
}
