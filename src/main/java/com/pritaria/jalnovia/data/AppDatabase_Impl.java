/*
 * Supplies the concrete Room database that AppDatabase loads by reflection: how the schema is
 * created, opened and checked, and how DAOs are handed out. createOpenHelper wraps a version-2
 * RoomOpenHelper delegate in a framework SQLite helper. The delegate reuses AppDatabase's
 * migration to build or rebuild both tables, and on validation it compares the live MATERIAL_INFO
 * and USER_INFO layouts with the expected ones. The invalidation tracker watches those two tables,
 * and each DAO getter creates its implementation lazily under the instance lock.
 */
package com.pritaria.jalnovia.data;

import android.content.Context;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.db.dao.MaterialDao;
import app.db.dao.MaterialDaoImpl;
import app.db.dao.UserDao;
import app.db.dao.UserDaoImpl;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Created at most once by materialDao; volatile so the unlocked read there sees a finished
     * object.
     */
    public volatile MaterialDaoImpl materialDao;

    /**
     * Created at most once by userDao, with the same volatile publication as materialDao.
     */
    public volatile UserDaoImpl userDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(
            DatabaseConfiguration databaseConfiguration) {
        RoomOpenHelper adapter = new RoomOpenHelper(
                databaseConfiguration,
                new RoomOpenHelper.Delegate(2) {
                    @Override
                    public final void createAllTables(SupportSQLiteDatabase database) {
                        callback.migrate(database);
                    }

                    @Override
                    public final void dropAllTables(SupportSQLiteDatabase database) {
                        // Because it reuses the migration, dropping also recreates both tables at
                        // once, leaving them empty rather than absent.
                        callback.migrate(database);
                    }

                    @Override
                    public final void onCreate(SupportSQLiteDatabase database) {
                    }

                    @Override
                    public final void onOpen(SupportSQLiteDatabase database) {
                        // Keeps the open connection on the database object, then lets the
                        // invalidation tracker set itself up on that connection.
                        mDatabase = database;
                        internalInitInvalidationTracker(database);
                    }

                    @Override
                    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase database) {
                        // Expected MATERIAL_INFO columns; each entry gives name, type, NOT NULL
                        // flag, primary-key position (1 for _id, 0 otherwise), default value and
                        // origin. The entries mirror the CREATE TABLE in AppDatabase's migration.
                        final HashMap<String, TableInfo.Column> computedColumn = new HashMap<>(10);
                        computedColumn.put("_id", new TableInfo.Column("_id", "INTEGER"
                                , false, 1, null, 1));
                        computedColumn.put("PHONE", new TableInfo.Column("PHONE", "TEXT"
                                , false, 0, null, 1));
                        computedColumn.put("NAME", new TableInfo.Column("NAME", "TEXT"
                                , false, 0, null, 1));
                        computedColumn.put("PRIORITY", new TableInfo.Column("PRIORITY", "INTEGER"
                                , true, 0, null, 1));
                        computedColumn.put("LENGTH", new TableInfo.Column("LENGTH", "INTEGER"
                                , true, 0, null, 1));
                        computedColumn.put("COUNT", new TableInfo.Column("COUNT", "INTEGER"
                                , true, 0, null, 1));
                        computedColumn.put("DEVIATION", new TableInfo.Column("DEVIATION", "INTEGER"
                                , true, 0, null, 1));
                        computedColumn.put("LOSS", new TableInfo.Column("LOSS"
                                , "INTEGER", true, 0, null, 1));
                        computedColumn.put("RECYCLE", new TableInfo.Column("RECYCLE", "INTEGER"
                                , true, 0, null, 1));
                        computedColumn.put("LEFT", new TableInfo.Column("LEFT", "INTEGER"
                                , true, 0, null, 1));
                        final HashSet foreignKeys = new HashSet<>(0);
                        final HashSet pagers = new HashSet<>(0);
                        final TableInfo expectedMaterial = new TableInfo("MATERIAL_INFO", computedColumn, foreignKeys, pagers);
                        // TableInfo.read describes the live table the same way. Any difference,
                        // for example LOSS without NOT NULL, fails validation with both layouts in
                        // the message.
                        final TableInfo foundMaterial = TableInfo.read(database, "MATERIAL_INFO");
                        if (!expectedMaterial.equals(foundMaterial)) {
                            return new RoomOpenHelper.ValidationResult(false, "MATERIAL_INFO(com.pritaria.jalnovia.bean.MaterialInfo).\n"
                                    + " Expected:\n" + expectedMaterial + "\n"
                                    + " Found:\n" + foundMaterial);
                        }
                        // USER_INFO expects MOBILE as the non-null text primary key and both time
                        // columns as non-null integers; the other text columns may be null.
                        final HashMap<String, TableInfo.Column> computeColumn = new HashMap<>(9);
                        computeColumn.put("MOBILE", new TableInfo.Column("MOBILE", "TEXT"
                                , true, 1, null, 1));
                        computeColumn.put("PASSWORD", new TableInfo.Column("PASSWORD", "TEXT"
                                , false, 0, null, 1));
                        computeColumn.put("APP_TOKEN", new TableInfo.Column("APP_TOKEN", "TEXT"
                                , false, 0, null, 1));
                        computeColumn.put("EXPIRE_TIME", new TableInfo.Column("EXPIRE_TIME", "INTEGER"
                                , true, 0, null, 1));
                        computeColumn.put("USER_TYPE", new TableInfo.Column("USER_TYPE", "TEXT"
                                , false, 0, null, 1));
                        computeColumn.put("VIP_TIME", new TableInfo.Column("VIP_TIME", "INTEGER"
                                , true, 0, null, 1));
                        computeColumn.put("NICK", new TableInfo.Column("NICK", "TEXT"
                                , false, 0, null, 1));
                        computeColumn.put("OPEN_ID", new TableInfo.Column("OPEN_ID", "TEXT"
                                , false, 0, null, 1));
                        computeColumn.put("REFERENCE", new TableInfo.Column("REFERENCE", "TEXT"
                                , false, 0, null, 1));
                        final HashSet foreignKey = new HashSet<>(0);
                        final HashSet link = new HashSet<>(0);
                        final TableInfo expectedUser = new TableInfo("USER_INFO", computeColumn, foreignKey, link);
                        final TableInfo foundUser = TableInfo.read(database, "USER_INFO");
                        if (!expectedUser.equals(foundUser)) {
                            return new RoomOpenHelper.ValidationResult(false, "USER_INFO(com.pritaria.jalnovia.bean.UserInfo).\n"
                                    + " Expected:\n" + expectedUser + "\n"
                                    + " Found:\n" + foundUser);
                        }
                        // Reached only when both tables match their expected layouts.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, "4bc232f607b2c4938cdb7284b87198c5");
        Context context = databaseConfiguration.context;
        String name = databaseConfiguration.name;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return new FrameworkSQLiteOpenHelper(context, name, adapter, false);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No views and no table aliases, so the tracker maps changes directly onto the two listed
        // tables.
        final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, new HashMap<String, String>(0), viewTables,
                "MATERIAL_INFO", "USER_INFO");
    }

    @Override
    public final void clearAllTables() {
        // Removes every row but keeps both tables and their schema.
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `MATERIAL_INFO`");
        getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `USER_INFO`");
    }

    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty, so AppDatabase.build's spec checks pass with no specs supplied.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto migrations, so the handwritten 1-to-2 migration is the only one registered.
        final List<Migration> _autoMatchList = Arrays.asList(new Migration[0]);
        return _autoMatchList;
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Both DAOs list no converters, so the required-converter loop in build has nothing to
        // match.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(MaterialDao.class, Collections.emptyList());
        _typeConvertersMap.put(UserDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public MaterialDao materialDao() {
        // Double-checked creation: the unlocked read returns the cached DAO, and the locked
        // re-check makes concurrent callers share one MaterialDaoImpl.
        if (materialDao != null) {
            return materialDao;
        } else {
            synchronized(this) {
                if(materialDao == null) {
                    materialDao = new MaterialDaoImpl(this);
                }
                return materialDao;
            }
        }
    }

    @Override
    public UserDao userDao() {
        // Same pattern as materialDao, with its own field but the same lock on this database.
        if (userDao != null) {
            return userDao;
        } else {
            synchronized(this) {
                if(userDao == null) {
                    userDao = new UserDaoImpl(this);
                }
                return userDao;
            }
        }
    }
}
