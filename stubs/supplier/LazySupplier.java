// Stand-in for a library-internal supplier (not in this tree): it supplies one value when asked.
package supplier;

public interface LazySupplier {
    Object supply();
}
