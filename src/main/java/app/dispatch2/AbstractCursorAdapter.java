package app.dispatch2;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Adds no behaviour; the constructor only passes the database to SharedSQLiteStatement.
 */
public abstract class AbstractCursorAdapter<T>extends SharedSQLiteStatement {
    public AbstractCursorAdapter(RoomDatabase database) {
        super(database);
    }
}
