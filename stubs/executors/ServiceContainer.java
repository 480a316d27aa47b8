// Stand-in for a library-internal executor component (not in this tree): the one shared instance.
package executors;

public enum ServiceContainer {
    INSTANCE
}
