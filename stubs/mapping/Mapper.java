// Stand-in for a library-internal mapper (not in this tree): it maps one value to the next.
package mapping;

public interface Mapper {
    Object apply(Object input);
}
