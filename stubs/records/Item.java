// Stand-in for a library-internal record (not in this tree): it holds one value.
package records;

public interface Item {
    Object value();
}
