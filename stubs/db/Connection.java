// Stand-in for a library-internal database connection (not in this tree): it marks one table's readers stale.
package db;

import java.util.HashSet;
import java.util.Set;

public class Connection {
    public final Set<String> invalidated = new HashSet<>();

    public void invalidate(String name) {
        invalidated.add(name);
    }
}
