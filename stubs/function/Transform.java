// Stand-in for a library-internal mapping function (not in this tree): it maps one value to the next.
package function;

public interface Transform {
    Object apply(Object value);
}
