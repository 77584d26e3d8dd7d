/*
 * Room database implementation for one table, cache. getCacheDao lazily builds a single shared
 * DAO. createOpenHelper wires a RoomOpenHelper whose delegate creates the table, validates the
 * stored schema against the expected columns and forwards open, create and destructive-migration
 * events to registered callbacks. getAutoMigrations supplies the 1-to-2 migration, and
 * clearAllTables empties the table and then compacts the file.
 */
package com.melnenix.core.database.olddb.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.CacheDao;
import dao.CacheDaoImpl;

import androidx.room.migration.Migration;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class OldDatabase_Impl extends OldDatabase {
    /**
     * Volatile, so the unlocked read in getCacheDao only ever sees a fully built DAO or null.
     */
    private volatile CacheDao cacheDao;

    @Override
    public CacheDao getCacheDao() {
        CacheDao dao;
        CacheDao existingDao = this.cacheDao;
        // Fast path: once the DAO exists, every call returns it without taking the lock.
        if (existingDao != null) {
            return existingDao;
        }
        synchronized (this) {
            // The check is repeated under the lock so that two threads racing on the first call
            // build only one CacheDaoImpl and both return it.
            if (this.cacheDao == null) {
                this.cacheDao = new CacheDaoImpl(this);
            }
            dao = this.cacheDao;
        }
        return dao;
    }

    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        // Only cache is tracked for invalidation; the empty maps mean there are no shadow tables
        // and no views.
        return new androidx.room.InvalidationTracker(this, new HashMap(0), new HashMap(0), "cache");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration definitionRegistry) {
        // Delegate(3) sets the schema version. The first hash string must equal the one written
        // into room_master_table by createAllTables, because RoomOpenHelper compares the stored
        // value on each open.
        return definitionRegistry.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(definitionRegistry.context).name(definitionRegistry.name).callback(new RoomOpenHelper(definitionRegistry, new RoomOpenHelper.Delegate(3) {
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                Map hashMap = new HashMap(4);
                // key is the only primary-key column, at position 1; the other columns pass 0.
                hashMap.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
                hashMap.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                // Defaults are compared as SQL text, quotes included, so they must match the DDL
                // in createAllTables exactly or validation fails.
                hashMap.put("last_update", new TableInfo.Column("last_update", "TEXT", true, 0, "'1656633601'", 1));
                hashMap.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, "''", 1));
                TableInfo expected = new TableInfo("cache", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existing = TableInfo.read(db, "cache");
                // On a mismatch, RoomOpenHelper aborts the open with this message, listing the
                // expected and the found table descriptions.
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "cache(com.melnenix.core.database.olddb.data.entities.CacheEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The open database is stored before the tracker is set up and before callbacks
                // run, so both can use it.
                OldDatabase_Impl.this.mDatabase = db;
                OldDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = OldDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // The DDL must produce exactly the columns, nullability and defaults that
                // onValidateSchema expects.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cache` (`key` TEXT NOT NULL, `value` TEXT, `last_update` TEXT NOT NULL DEFAULT '1656633601', `userId` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`key`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single fixed-id row, so reopening the database
                // overwrites the hash rather than adding rows.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1ba113463d1df4296344d015f79999c6')");
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // Runs after migrations to remove FTS sync triggers that may have been left
                // behind.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used for destructive migration: the table is dropped first, then each callback
                // is told that data was discarded.
                db.execSQL("DROP TABLE IF EXISTS `cache`");
                List list = OldDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // A null callback list simply means that no callbacks were registered.
                List list = OldDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(db);
                    }
                }
            }
        }, "1ba113463d1df4296344d015f79999c6", "7d14a4d1d9029ecf608ceb5fbf02dda1")).build());
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> map) {
        List<Migration> arrayList = new ArrayList<>();
        // The spec map argument is not used; the list always holds this one 1-to-2 migration.
        arrayList.add(new CacheMigration1To2());
        return arrayList;
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required, so the map given to getAutoMigrations can be
        // empty.
        return new HashSet();
    }

    // Room's clearAllTables: deletes every row of cache in one transaction.
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the database allows main-thread queries.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `cache`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint runs after endTransaction so that committed WAL pages reach the main
            // file. VACUUM runs only outside a transaction because SQLite rejects it inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map getRequiredTypeConverters() {
        HashMap map = new HashMap<>();
        // Maps the DAO class to the type converters its implementation needs.
        map.put(CacheDao.class, CacheDaoImpl.getRequiredConverters());
        return map;
    }
}
