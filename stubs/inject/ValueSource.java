// Stand-in for a library-internal provider (not in this tree): it supplies one value.
package inject;

public interface ValueSource {
    Object get();
}
