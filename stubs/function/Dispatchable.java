// Stand-in for a library-internal supplier (not in this tree): it produces one value on request.
package function;

public interface Dispatchable {
    Object get();
}
