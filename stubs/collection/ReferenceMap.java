// Stand-in for a library-internal map keyed by weak references (not in this tree): an entry goes
// once its reference comes off the queue.
package collection;

import java.util.concurrent.ConcurrentHashMap;

public final class ReferenceMap<K> extends ConcurrentHashMap<K, Object> {
    public ReferenceMap(K[] table) {
        super(table.length);
    }
}
