// Stand-in for the call headers of Firestore's RPC layer (hosted database, not served): named
// header values sent with one call.
package app.rpc;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Metadata {
    public static final class Key {
        public final String name;

        public Key(String name) {
            this.name = name;
        }
    }

    public final Map<String, String> values = new LinkedHashMap<>();

    public void put(Key key, String value) {
        values.put(key.name, value);
    }
}
