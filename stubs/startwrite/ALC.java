// Stand-in for a library-internal critical section (not in this tree): work run under a storage guard.
package startwrite;

public interface ALC {
    Object execute();
}
