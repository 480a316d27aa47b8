// Stand-in for a library-internal immutable sorted map (not in this tree): a lookup by key.
package collection;

import java.util.TreeMap;

public class SortedMapView extends TreeMap<Object, Object> {
}
