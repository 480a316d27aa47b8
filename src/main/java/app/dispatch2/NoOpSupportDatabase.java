/*
 * Implements the open helper without any database: getWritableDatabase returns null, while every
 * other helper method, and NoOpConnection.close, throws a NullPointerException through throw null.
 */
package app.dispatch2;

import java.io.IOException;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class NoOpSupportDatabase implements SupportSQLiteOpenHelper, DatabaseProvider{
    @Override
    public final SupportSQLiteDatabase getWritableDatabase() {
        // Callers of this DatabaseProvider method must handle a null result, since no database is
        // ever opened here.
        return null;
    }

    @Override
    public final SupportSQLiteDatabase getReadableDatabase() {
        throw null;
    }

    public static final class NoOpCallback implements callbacks.Callback {
    }

    public static final class NoOpConnection implements java.io.Closeable {
        @Override
        public final void close() throws IOException {
            throw null;
        }
    }

    @Override
    public final void close() {
        throw null;
    }

    @Override
    public final String getDatabaseName() {
        throw null;
    }

    @Override
    public final void setWriteAheadLoggingEnabled(boolean ignore) {
        throw null;
    }
}
