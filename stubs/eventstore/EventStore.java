// Stand-in for a library-internal on-device event store (not in this tree): its cursor helper and mapping callbacks.
package eventstore;

import android.database.Cursor;

import encoding.PayloadEncoding;

public final class EventStore {
    public static final PayloadEncoding storageCache = new PayloadEncoding("proto");

    public interface Transform {
        Object apply(Object input) throws Exception;
    }

    public interface Mapper {
        Object apply(Object input);
    }

    /** Maps the cursor and closes it afterwards, whether or not the mapping succeeds. */
    public static Object tryWithCursor(Cursor cursor, Mapper mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
