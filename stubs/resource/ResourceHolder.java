// Stand-in for a library-internal decoded resource (not in this tree): the value it holds.
package resource;

public interface ResourceHolder {
    Object get();
}
