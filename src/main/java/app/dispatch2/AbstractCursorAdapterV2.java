package app.dispatch2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Adds no behaviour; the constructor only passes the database to SharedSQLiteStatement.
 */
public abstract class AbstractCursorAdapterV2<T>extends SharedSQLiteStatement {
    public AbstractCursorAdapterV2(RoomDatabase database) {
        super(database);
    }
}
