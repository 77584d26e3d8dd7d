/*
 * Room database implementation backed by one table, ProfileDataEntity, whose rows are keyed by the
 * pair userId and requestedUserId. createOpenHelper plugs a RoomOpenHelper delegate into the
 * configured SQLite helper factory, so table creation, schema validation and open-time setup run
 * when the file is opened. onOpen stores the database and starts the invalidation tracker, which
 * watches that same table, before registered callbacks run. getProfileDao lazily builds one shared
 * DAO bound to this database, and clearAllTables empties the table off the main thread.
 */
package com.melnenix.features.profile.main.data.datasource.local;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.profile.data.ProfileDataDao;
import app.profile.data.ProfileDataDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings("unchecked")
public final class ProfileDatabase_Impl extends ProfileDatabase {
    /**
     * Written only under the lock in getProfileDao; volatile so a thread reading it without the
     * lock sees a fully constructed DAO.
     */
    private volatile ProfileDataDao _profileDao;

    // Builds the SQLite open helper that creates, opens and validates the schema.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) declares schema version 1. The two strings after the delegate are the
        // identity hash compared with room_master_table and a legacy hash that RoomOpenHelper also
        // accepts, so both must change together with the table definition.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The composite primary key makes a second row with the same userId and
                // requestedUserId conflict instead of adding a duplicate, and every column rejects
                // NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `ProfileDataEntity` (`userId` TEXT NOT NULL, `requestedUserId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`userId`, `requestedUserId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash written here must equal the first hash passed to RoomOpenHelper below.
                // INSERT OR REPLACE keeps a single row with id 42 however often this runs.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '85d463106c6424c4ccb0534d45ec378d')");
            }

            @Override
            public void dropAllTables(final androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Only the data table is dropped here; registered callbacks are told of the
                // destructive migration after it is gone.
                db.execSQL("DROP TABLE IF EXISTS `ProfileDataEntity`");
                if (ProfileDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ProfileDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ProfileDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
                // mCallbacks is null when none were registered, so each callback loop in this
                // delegate checks it first.
                if (ProfileDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ProfileDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ProfileDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final androidx.sqlite.db.SupportSQLiteDatabase db) {
                // mDatabase is set before the invalidation tracker is initialised on it, and user
                // onOpen callbacks run last so they see a ready tracker.
                ProfileDatabase_Impl.this.mDatabase = db;
                ProfileDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (ProfileDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ProfileDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ProfileDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Clears Room's FTS content-sync triggers before any migration step runs.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final androidx.sqlite.db.SupportSQLiteDatabase db) {
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsProfileDataEntity = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
                // Column arguments are name, SQL type, not-null, primary-key position, default
                // value and origin; userId is key position 1 and requestedUserId position 2,
                // matching PRIMARY KEY(userId, requestedUserId), while 0 marks timestamp and data
                // as outside the key.
                _columnsProfileDataEntity.put("userId", new androidx.room.util.TableInfo.Column("userId", "TEXT", true, 1, null, 1));
                _columnsProfileDataEntity.put("requestedUserId", new androidx.room.util.TableInfo.Column("requestedUserId", "TEXT", true, 2, null, 1));
                _columnsProfileDataEntity.put("timestamp", new androidx.room.util.TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsProfileDataEntity.put("data", new androidx.room.util.TableInfo.Column("data", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysProfileDataEntity = new HashSet<>(0);
                final HashSet _indicesProfileDataEntity = new HashSet<>(0);
                final androidx.room.util.TableInfo _infoProfileDataEntity = new androidx.room.util.TableInfo("ProfileDataEntity", _columnsProfileDataEntity, _foreignKeysProfileDataEntity, _indicesProfileDataEntity);
                final androidx.room.util.TableInfo _existingProfileDataEntity = androidx.room.util.TableInfo.read(db, "ProfileDataEntity");
                // Any difference from the live table, such as a missing column or the two key
                // columns in swapped order, fails validation and reports both descriptions.
                if (!_infoProfileDataEntity.equals(_existingProfileDataEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "ProfileDataEntity(com.melnenix.features.profile.main.data.datasource.local.entities.ProfileDataEntity).\n"
                            + " Expected:\n" + _infoProfileDataEntity + "\n"
                            + " Found:\n" + _existingProfileDataEntity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "85d463106c6424c4ccb0534d45ec378d", "8b1fa36cfde1cb3389c5a98233484cf5");
        // The helper opens the file named in the configuration and routes its create, open and
        // upgrade events to _openCallback.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only ProfileDataEntity is observed; the empty maps mean there are no FTS shadow tables
        // and no views to track.
        return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "ProfileDataEntity");
    }

    // DAO types mapped to the type converters they require.

    // Room's clearAllTables: deletes every row of ProfileDataEntity in one transaction.
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless the configuration allows main-thread
        // queries.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `ProfileDataEntity`");
            super.setTransactionSuccessful();
        } finally {
            // The finally block ends the transaction even if the DELETE fails; the checkpoint then
            // flushes the write-ahead log into the main file, and VACUUM runs only when no outer
            // transaction is still open, since SQLite cannot vacuum inside one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // ProfileDataDaoImpl reports the converter classes it needs, letting Room check when the
        // database is built that each one was supplied.
        _typeConvertersMap.put(ProfileDataDao.class, ProfileDataDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    // No auto migration specs.
    @Override
    public Set getRequiredAutoMigrationSpecs() {
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    // No auto migrations.
    @Override
    public List getAutoMigrations(final Map autoMigrationSpecs) {
        final List _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public ProfileDataDao getProfileDao() {
        // Double-checked locking: the unlocked read serves the common case, and the second null
        // check under the lock stops two threads from each building a DAO.
        if (_profileDao != null) {
            return _profileDao;
        } else {
            synchronized(this) {
                if(_profileDao == null) {
                    _profileDao = new ProfileDataDaoImpl(this);
                }
                return _profileDao;
            }
        }
    }
}
