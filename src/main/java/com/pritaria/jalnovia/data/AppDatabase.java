/*
 * Builds and holds the app's single Room database, stored in a file named "user", with one table
 * for materials and one for users. The static Migration from version 1 to 2 throws away both
 * tables and recreates them, and the generated subclass also uses it to create the schema.
 * Companion.build puts that migration, the I/O executor and a journal mode into a
 * DatabaseConfiguration. It then loads the generated subclass by reflection, initialises it, and
 * checks auto migration specs and type converters against the configuration. It fails if any
 * required one is missing or any supplied one is unused. getInstance caches the result in the
 * volatile static instance with double-checked locking.
 */
package com.pritaria.jalnovia.data;

import android.app.ActivityManager;
import android.content.Context;

import com.pritaria.jalnovia.app.MyApp;

import java.util.ArrayDeque;
import java.util.BitSet;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import app.db.dao.MaterialDao;
import app.db.dao.UserDao;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.AutoClosingRoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.SQLiteCopyOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.text.CommonUtils;

public abstract class AppDatabase extends RoomDatabase {
    /**
     * Written only by getInstance while it holds its lock; volatile so that the unlocked first
     * read there sees a fully built database once another thread has stored it.
     */
    public static volatile AppDatabase instance = null;

    public static final Companion companion = new Companion();
    // Drops both tables and creates them anew
    public static final Migration callback = new Migration(1, 2) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE IF EXISTS `MATERIAL_INFO`");
            database.execSQL("DROP TABLE IF EXISTS `USER_INFO`");
            database.execSQL("CREATE TABLE IF NOT EXISTS `MATERIAL_INFO` (`_id` INTEGER, `PHONE` TEXT, `NAME` TEXT, `PRIORITY` INTEGER NOT NULL, `LENGTH` INTEGER NOT NULL, `COUNT` INTEGER NOT NULL, `DEVIATION` INTEGER NOT NULL, `LOSS` INTEGER NOT NULL, `RECYCLE` INTEGER NOT NULL, `LEFT` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `USER_INFO` (`MOBILE` TEXT NOT NULL, `PASSWORD` TEXT, `APP_TOKEN` TEXT, `EXPIRE_TIME` INTEGER NOT NULL, `USER_TYPE` TEXT, `VIP_TIME` INTEGER NOT NULL, `NICK` TEXT, `OPEN_ID` TEXT, `REFERENCE` TEXT, PRIMARY KEY(`MOBILE`))");
            // The identity hash written here is the same string passed to RoomOpenHelper in
            // AppDatabase_Impl, so the two must be kept identical whenever the schema changes.
            database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4bc232f607b2c4938cdb7284b87198c5')");
        }
    };

    public abstract MaterialDao materialDao();

    public abstract UserDao userDao();

    public static final class Companion {
        /**
         * Each call makes a new database object over the same file, so callers should go through
         * getInstance; the context must answer getSystemService for the activity service.
         */
        public static AppDatabase build(Context context) {
            RoomDatabase.MigrationContainer builder = new RoomDatabase.MigrationContainer();
            Migration[] startVersion = new Migration[1];
            Migration box = callback;
            startVersion[0] = box;
            HashSet migrationStartAndEndVersions = new HashSet();
            int i = 0;
            while (i < 1) {
                Migration migration = startVersion[i];
                migrationStartAndEndVersions.add(migration.startVersion);
                migrationStartAndEndVersions.add(migration.endVersion);
                i++;
            }
            builder.addMigrations(startVersion);
            Executor backgroundExecutor = ArchTaskExecutor.getIOThreadExecutor();

            FrameworkSQLiteOpenHelperFactory sQLiteOpenHelperFactory = new FrameworkSQLiteOpenHelperFactory();
            ActivityManager ableManager = (ActivityManager) context.getSystemService("activity");
            // True only when the activity service exists and the device is not flagged as low-RAM;
            // a null manager is treated like a low-RAM device.
            boolean isLowerMemorys = ableManager!=null && !ableManager.isLowRamDevice();
            // A device that is not low-RAM gives 3, which selects WRITE_AHEAD_LOGGING below; a
            // low-RAM device or a missing manager gives 2, which selects TRUNCATE.
            int journalMode = isLowerMemorys ? 3 : 2;
            // The same I/O executor serves as both executors; both trailing lists are empty, so
            // the spec and converter checks below pass only when nothing is required.
            DatabaseConfiguration databaseConfiguration = new DatabaseConfiguration(
                    context,"user",sQLiteOpenHelperFactory,builder,null,true,
                    journalMode == 3 ? JournalMode.WRITE_AHEAD_LOGGING : JournalMode.TRUNCATE,
                    backgroundExecutor,backgroundExecutor,null,false,false,null,null,null,null,null,
                    Collections.emptyList(),Collections.emptyList());

            // Derives the generated class name; for example package "com.pritaria.jalnovia.data" and
            // canonical name "com.pritaria.jalnovia.data.AppDatabase" give
            // "com.pritaria.jalnovia.data.AppDatabase_Impl". Dots of nested class names become
            // underscores.
            Class<AppDatabase> klass = AppDatabase.class;
            String fullPackage = klass.getPackage().getName();
            String canonicalName = klass.getCanonicalName();
            String implName = (!fullPackage.isEmpty() ?
                    canonicalName.substring(fullPackage.length()+1) : canonicalName).replace('.','_')+"_Impl";
            String fullClassName = !fullPackage.isEmpty() ?
                    fullPackage+"."+implName : implName;
            ClassLoader classLoader = AppDatabase.class.getClassLoader();
            Object instance;
            try {
                // Passing true initialises the loaded class; newInstance needs an accessible
                // no-argument constructor, and each reflection failure is rethrown as a
                // RuntimeException naming AppDatabase.
                instance = Class.forName(fullClassName,true,classLoader).newInstance();
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(CommonUtils.newBuilder("cannot find implementation for ")
                        .append(AppDatabase.class.getCanonicalName()).append(". ")
                        .append(implName).append(" does not exist").toString());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(CommonUtils.newBuilder("Cannot access the constructor")
                        .append(AppDatabase.class.getCanonicalName()).toString());
            } catch (InstantiationException e) {
                throw new RuntimeException(CommonUtils.newBuilder("Failed to create an instance of ")
                        .append(AppDatabase.class.getCanonicalName()).toString());
            }

            AppDatabase database = (AppDatabase) instance;
            // init hands the configuration to Room, which in turn calls createOpenHelper and
            // createInvalidationTracker on the generated subclass, so it must run before any
            // open-helper access below.
            database.init(databaseConfiguration);
            Set<Class<? extends AutoMigrationSpec>> requiredAutoMigrationSpecs = database.getRequiredAutoMigrationSpecs();
            BitSet usedSpecs = new BitSet();
            // For each required spec class, this searches the supplied specs from last to first,
            // takes the first assignable match and marks its slot in usedSpecs. With no specs
            // supplied, size starts at -1, the search is skipped, and any required spec throws.
            for (Class<? extends AutoMigrationSpec> clazz:requiredAutoMigrationSpecs) {
                Class<? extends AutoMigrationSpec> spec = clazz;
                int size = databaseConfiguration.autoMigrationSpecs.size()-1;
                int index = -1;
                if (size>=0) {
                    while (true) {
                        if (spec.isAssignableFrom(databaseConfiguration.autoMigrationSpecs.get(size).getClass())) {
                            usedSpecs.set(size);
                            index = size;
                            break;
                        }
                        if (size==0) {
                            break;
                        }
                        size+= -1;
                    }
                }
                if (index<0) {
                    throw new IllegalArgumentException(CommonUtils.newBuilder("A required auto migration spec (")
                            .append(spec.getCanonicalName()).append(") is missing in the database configuration.").toString());
                }
                database.getAutoMigrationSpecs().put(spec,databaseConfiguration.autoMigrationSpecs.get(index));
            }

            // Any supplied spec whose slot was never marked is rejected; with two specs where only
            // index 1 matched, index 0 throws.
            for (int size = databaseConfiguration.autoMigrationSpecs.size()-1; size >=0; size+=-1) {
                if (!usedSpecs.get(size)) {
                    throw new IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.");
                }
            }

            // An auto migration is added only when no migration already starts at its version;
            // version 1 is already taken by the handwritten migration, so an auto migration from 1
            // would be skipped.
            for (Migration autoMigration : database.getAutoMigrations(database.getAutoMigrationSpecs())) {
                if(!Collections.unmodifiableMap(databaseConfiguration.migrationContainer.getMigrations())
                        .containsKey(autoMigration.startVersion)) {
                    databaseConfiguration.migrationContainer.addMigrations(autoMigration);
                }
            }

            // A copying helper receives the configuration, which by now includes any auto
            // migrations added above.
            SQLiteCopyOpenHelper autoMigrationHelper = database.getOpenHelper() instanceof SQLiteCopyOpenHelper
                    ? (SQLiteCopyOpenHelper) database.getOpenHelper() : null;
            if (autoMigrationHelper!=null) {
                autoMigrationHelper.setDatabaseConfiguration(databaseConfiguration);
            }
            if (database.getOpenHelper() instanceof AutoClosingRoomOpenHelper) {
                // an auto-closing open helper is not supported
                throw null;
            }
            // Write-ahead logging on the open helper follows the journal mode chosen earlier, so
            // TRUNCATE leaves it switched off.
            boolean enableTruncate = databaseConfiguration.journalMode == JournalMode.WRITE_AHEAD_LOGGING;
            database.getOpenHelper().setWriteAheadLoggingEnabled(enableTruncate);
            database.mCallbacks = null;
            new ArrayDeque<>();

            Map<Class<?>, List<Class<?>>> requiredTypeConverterMap = database.getRequiredTypeConverters();
            BitSet usedTypeConverters = new BitSet();
            // Each entry maps a DAO class to the converter classes it needs. Every one of them
            // must match a supplied converter by the same backward search, and each match marks
            // usedTypeConverters. With the empty lists returned by AppDatabase_Impl, the inner
            // loop never runs.
            for (Map.Entry<Class<?>,List<Class<?>>> entrySet:requiredTypeConverterMap.entrySet()) {
                Class converterClazz = (Class) entrySet.getKey();
                List<Class<?>> annoClazz = entrySet.getValue();

                Iterator iterator = annoClazz.iterator();
                while (iterator.hasNext()) {
                    Object annoClass = iterator.next();
                    int size = databaseConfiguration.typeConverters.size() - 1;
                    int index = -1;
                    if (size >= 0) {
                        while (true) {
                            if (((Class) annoClass).isAssignableFrom(databaseConfiguration.typeConverters.get(size).getClass())) {
                                usedTypeConverters.set(size);
                                index = size;
                                break;
                            }
                            if (size == 0) {
                                break;
                            }
                            size += -1;
                        }
                    }
                    if (index < 0) {
                        throw new IllegalArgumentException("A required type converter (" + annoClass + ") for " + converterClazz.getCanonicalName() + " is missing in the database configuration.");
                    }
                }
            }
            // Supplied converters that no DAO required are rejected, in the same way as unused
            // specs.
            for (int size = databaseConfiguration.typeConverters.size()-1; size >=0; size+= -1) {
                if (!usedTypeConverters.get(size)) {
                    Object converter = databaseConfiguration.typeConverters
                            .get(size);
                    throw new IllegalArgumentException("Unexpected type converter " + converter + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
                }
            }
            return (AppDatabase) database;
        }

        public final AppDatabase getInstance() {
            AppDatabase temp = instance;
            // Fast path: one volatile read without locking; the second read inside synchronized
            // stops two threads from both building.
            if (temp != null) {
                return temp;
            }
            synchronized (this) {
                AppDatabase sInstance = instance;
                if (sInstance == null) {
                    // MyApp.instance has to be set before the first call, because build asks it
                    // for the activity service.
                    Context context = MyApp.instance;
                    AppDatabase app = build(context);
                    instance = app;
                    return app;
                } else {
                    return sInstance;
                }
            }
        }
    }
}
