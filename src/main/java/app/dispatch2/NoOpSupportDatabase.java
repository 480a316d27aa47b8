package app.dispatch2;

import java.io.IOException;

import db.Callback;
import db.Connection;
import db.SupportDatabase;

/**
 * getWritableDatabase returns null; every other override throws NullPointerException through
 * "throw null".
 */
public final class NoOpSupportDatabase implements SupportDatabase, DatabaseProvider{
    @Override
    public final SupportDatabase getWritableDatabase() {
        // Callers using DatabaseProvider must handle a null result.
        return null;
    }

    @Override
    public final Connection openCursor() {
        throw null;
    }

    public static final class NoOpCallback implements Callback {
    }

    public static final class NoOpConnection implements Connection {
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
