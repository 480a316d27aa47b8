/*
 * Holds the settings a Room database is opened with in one immutable object: the constructor
 * copies its arguments into final fields, and destructive migration, type converters and callbacks
 * are fixed to off and empty.
 */
package app.dispatch2;

import android.content.Context;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import callbacks.Callback;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public final class DatabaseConfiguration {
    public final boolean allowMainThreadQueries;
    public final Context context;
    public final List<Callback> callbacks;
    public final boolean destructiveMigration;
    public final RoomDatabase.MigrationContainer migrationContainer;
    public final String name;
    public final Executor queryExecutor;
    public final SupportSQLiteOpenHelper.Factory factory;
    public final List<Object> typeConverters;
    public final int version;

    /**
     * Field values come straight from the arguments with no checks, so a null name, context or
     * executor passes through unchanged.
     */
    public DatabaseConfiguration(Context context, String name, FrameworkSQLiteOpenHelperFactory factory, RoomDatabase.MigrationContainer migrationContainer,
                                 boolean allowMainThreadQueries, int version, Executor queryExecutor, Executor transactionExecutor) {
        // FrameworkSQLiteOpenHelperFactory must be a SupportSQLiteOpenHelper.Factory for this assignment to
        // compile.
        this.factory = factory;
        this.context = context;
        this.name = name;
        this.migrationContainer = migrationContainer;
        this.allowMainThreadQueries = allowMainThreadQueries;
        this.version = version;
        this.queryExecutor = queryExecutor;
        this.destructiveMigration = false;
        // Collections.emptyList returns a shared immutable list, so adding converters or callbacks
        // to these fields throws UnsupportedOperationException.
        this.typeConverters = Collections.emptyList();
        this.callbacks = Collections.emptyList();
    }

}
