/*
 * Exposes a single way to obtain a writable SupportSQLiteDatabase.
 */
package app.dispatch2;

import androidx.sqlite.db.SupportSQLiteDatabase;

public interface DatabaseProvider {
    SupportSQLiteDatabase getWritableDatabase();
}
