// Stand-in for a library-internal registry of requests in flight keyed by a pair (Firebase's
// token request deduplicator keeps its map package-private): a request's pair leaves it once done.
package registry;

import android.util.Pair;

import java.util.HashMap;
import java.util.Map;

public final class PairRegistry {
    public final Map<Pair<String, String>, Object> pending = new HashMap<>();
}
