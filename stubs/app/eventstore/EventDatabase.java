// Stand-in for a library-internal on-device event store (not in this tree): the database its events
// are kept in.
package app.eventstore;

import android.database.sqlite.SQLiteDatabase;

public class EventDatabase {
    private final SQLiteDatabase database;

    public EventDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }
}
