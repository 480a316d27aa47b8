// Stand-in for the Firestore local store's reader of cached rows (BatchRejectAction.apply): it keeps
// each decoded row's bytes by position.
package app.local;

import java.util.HashMap;
import java.util.Map;

public class CursorReader {
    public final Map<Integer, byte[]> rows = new HashMap<>();

    public Object decode(int index, byte[] blob) {
        rows.put(index, blob);
        return blob;
    }
}
