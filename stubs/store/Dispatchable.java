// Stand-in for a library-internal store callback (not in this tree): it maps one value to the next.
package store;

public interface Dispatchable {
    Object apply(Object input) throws Exception;
}
