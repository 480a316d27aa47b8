// Stand-in for a library-internal component container (not in this tree): every registered value of one type.
package registry;

import java.util.Set;

public interface ComponentLookup {
    <T> Set<T> allOf(Class<T> type);
}
