// Stand-in for a library-internal component factory (not in this tree): it builds one component from the container.
package registry;

public interface ComponentCreator {
    Object create(ComponentLookup container);
}
