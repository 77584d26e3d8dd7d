/*
 * Room database implementation holding one table, app_config, with one row per packageId.
 * createOpenHelper hands a RoomOpenHelper delegate to the configured SQLite helper factory, so
 * creating the table, checking the stored identity hash and validating columns happen when the
 * file is opened. onOpen records the database and initialises the invalidation tracker on
 * app_config before user callbacks run. getConfigDao lazily creates a single AppConfigDao shared
 * by all callers, and clearAllTables wipes the table.
 */
package com.melnenix.library.experiments.data.local;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.config3.AppConfigDao;
import app.config3.AppConfigDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings("unchecked")
public final class ExperimentsDatabase_Impl extends ExperimentsDatabase {
    /**
     * Assigned only inside the synchronized block of getConfigDao; volatile so the unlocked read
     * there never sees a partly built DAO.
     */
    private volatile AppConfigDao _appConfigDao;

    // Builds the SQLite open helper that creates, opens and validates the schema.
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 passed to Delegate is the schema version; the trailing two strings are the current
        // identity hash and a legacy hash, either of which RoomOpenHelper accepts from an existing
        // file.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final androidx.sqlite.db.SupportSQLiteDatabase db) {
                // packageId alone is the primary key, so at most one configuration row exists per
                // package and none of the four columns may be NULL.
                db.execSQL("CREATE TABLE IF NOT EXISTS `app_config` (`packageId` TEXT NOT NULL, `androidConfig` TEXT NOT NULL, `developers` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`packageId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must match the first hash passed to RoomOpenHelper below. The row with id 42 is
                // replaced, never duplicated.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '837c6f1c6f3c5ff13b115f9c56130000')");
            }

            @Override
            public void dropAllTables(final androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Drops app_config for a destructive migration, then lets each registered callback
                // react to the lost data.
                db.execSQL("DROP TABLE IF EXISTS `app_config`");
                if (ExperimentsDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ExperimentsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ExperimentsDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The null check covers databases built with no callbacks registered.
                if (ExperimentsDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ExperimentsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ExperimentsDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(final androidx.sqlite.db.SupportSQLiteDatabase db) {
                // The database must be stored before internalInitInvalidationTracker uses it, and
                // callbacks are notified after tracking is ready.
                ExperimentsDatabase_Impl.this.mDatabase = db;
                ExperimentsDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (ExperimentsDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = ExperimentsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        ExperimentsDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(final androidx.sqlite.db.SupportSQLiteDatabase db) {
                // Room drops its FTS content-sync triggers before migrating.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final androidx.sqlite.db.SupportSQLiteDatabase db) {
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsAppConfig = new HashMap<String, androidx.room.util.TableInfo.Column>(4);
                // The arguments after the type are not-null, primary-key position, default value
                // and origin; packageId at position 1 is the sole key column, and 0 marks
                // androidConfig, developers and lastUpdated as ordinary columns.
                _columnsAppConfig.put("packageId", new androidx.room.util.TableInfo.Column("packageId", "TEXT", true, 1, null, 1));
                _columnsAppConfig.put("androidConfig", new androidx.room.util.TableInfo.Column("androidConfig", "TEXT", true, 0, null, 1));
                _columnsAppConfig.put("developers", new androidx.room.util.TableInfo.Column("developers", "TEXT", true, 0, null, 1));
                _columnsAppConfig.put("lastUpdated", new androidx.room.util.TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysAppConfig = new HashSet<>(0);
                final HashSet _indicesAppConfig = new HashSet<>(0);
                final androidx.room.util.TableInfo _infoAppConfig = new androidx.room.util.TableInfo("app_config", _columnsAppConfig, _foreignKeysAppConfig, _indicesAppConfig);
                final androidx.room.util.TableInfo _existingAppConfig = androidx.room.util.TableInfo.read(db, "app_config");
                // The expected definition must equal what TableInfo.read finds in the file; a
                // changed type, nullability or key position fails and the message lists both
                // forms.
                if (!_infoAppConfig.equals(_existingAppConfig)) {
                    return new RoomOpenHelper.ValidationResult(false, "app_config(com.melnenix.library.experiments.data.local.entities.AppConfigEntity).\n"
                            + " Expected:\n" + _infoAppConfig + "\n"
                            + " Found:\n" + _existingAppConfig);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "837c6f1c6f3c5ff13b115f9c56130000", "6f938258fd3770e1cb55f54c296f7450");
        // The SQLite helper uses the configured file name and forwards its lifecycle events to the
        // RoomOpenHelper above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    // Empties app_config in one transaction, then checkpoints and vacuums the file.
    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were enabled when the database was
        // built.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `app_config`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even when the DELETE throws. VACUUM is skipped if the caller
            // still holds an outer transaction, because SQLite refuses to vacuum inside one; the
            // FULL checkpoint first moves logged pages into the main file.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // app_config is the only table whose changes notify observers; no shadow tables or views
        // are mapped.
        return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_config");
    }

    // DAO types mapped to the type converters they require.
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Room compares this list against the converters given to the builder when the database is
        // created.
        _typeConvertersMap.put(AppConfigDao.class, AppConfigDaoImpl.getRequiredConverters());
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
    public AppConfigDao getConfigDao() {
        // Fast path without locking once the DAO exists; the repeated null check inside the lock
        // ensures only one AppConfigDaoImpl is ever created for this instance.
        if (_appConfigDao != null) {
            return _appConfigDao;
        } else {
            synchronized(this) {
                if(_appConfigDao == null) {
                    _appConfigDao = new AppConfigDaoImpl(this);
                }
                return _appConfigDao;
            }
        }
    }
}
