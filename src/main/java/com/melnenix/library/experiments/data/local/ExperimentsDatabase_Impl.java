package com.melnenix.library.experiments.data.local;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.config3.AppConfigDao;
import app.config3.AppConfigDaoImpl;

import o4.g_2;
import o4.u_2;

import s4.h_2;

@SuppressWarnings("unchecked")
public final class ExperimentsDatabase_Impl extends ExperimentsDatabase {
    private volatile AppConfigDao _appConfigDao;

    // Builds the SQLite open helper that creates, opens and validates the schema.
    @Override
    protected h_2 h(g_2 configuration) {
        final u_2 _openCallback = new u_2(configuration, new u_2.b_2(1) {
            @Override
            public void a(final s4.g_2 db) {
                // packageId alone is the primary key, so each package has at most one config row.
                db.J("CREATE TABLE IF NOT EXISTS `app_config` (`packageId` TEXT NOT NULL, `androidConfig` TEXT NOT NULL, `developers` TEXT NOT NULL, `lastUpdated` INTEGER NOT NULL, PRIMARY KEY(`packageId`))");
                db.J("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash must match the first hash passed to u_2 below. The row with id 42 is
                // replaced, never duplicated.
                db.J("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '837c6f1c6f3c5ff13b115f9c56130000')");
            }

            @Override
            public void b(final s4.g_2 db) {
                // Drops app_config with all its rows, and then runs the h callbacks.
                db.J("DROP TABLE IF EXISTS `app_config`");
                if (ExperimentsDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = ExperimentsDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        ExperimentsDatabase_Impl.this.h.get(_i).b(db);
                    }
                }
            }

            @Override
            public void c(final s4.g_2 db) {
                if (ExperimentsDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = ExperimentsDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        ExperimentsDatabase_Impl.this.h.get(_i).a(db);
                    }
                }
            }

            @Override
            public void d(final s4.g_2 db) {
                // a must hold db before w and the h callbacks run.
                ExperimentsDatabase_Impl.this.a = db;
                ExperimentsDatabase_Impl.this.w(db);
                if (ExperimentsDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = ExperimentsDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        ExperimentsDatabase_Impl.this.h.get(_i).c(db);
                    }
                }
            }

            @Override
            public void e(final s4.g_2 db) {
            }

            @Override
            public void f(final s4.g_2 db) {
                q4.b_2.b(db);
            }

            @Override
            public u_2.c_2 g(final s4.g_2 db) {
                final HashMap<String, q4.f_2.a_2> _columnsAppConfig = new HashMap<String, q4.f_2.a_2>(4);
                _columnsAppConfig.put("packageId", new q4.f_2.a_2("packageId", "TEXT", true, 1, null, 1));
                _columnsAppConfig.put("androidConfig", new q4.f_2.a_2("androidConfig", "TEXT", true, 0, null, 1));
                _columnsAppConfig.put("developers", new q4.f_2.a_2("developers", "TEXT", true, 0, null, 1));
                _columnsAppConfig.put("lastUpdated", new q4.f_2.a_2("lastUpdated", "INTEGER", true, 0, null, 1));
                final HashSet _foreignKeysAppConfig = new HashSet<>(0);
                final HashSet _indicesAppConfig = new HashSet<>(0);
                final q4.f_2 _infoAppConfig = new q4.f_2("app_config", _columnsAppConfig, _foreignKeysAppConfig, _indicesAppConfig);
                final q4.f_2 _existingAppConfig = q4.f_2.a(db, "app_config");
                // Validation fails if any column's type, NOT NULL flag or primary-key position
                // differs, or if a column is added or missing. Foreign keys and indices are
                // expected to be empty.
                if (!_infoAppConfig.equals(_existingAppConfig)) {
                    // Reports the table and entity, with the expected and found schema, so a
                    // mismatch can be diagnosed.
                    return new u_2.c_2(false, "app_config(com.melnenix.library.experiments.data.local.entities.AppConfigEntity).\n"
                            + " Expected:\n" + _infoAppConfig + "\n"
                            + " Found:\n" + _existingAppConfig);
                }
                return new u_2.c_2(true, null);
            }
        }, "837c6f1c6f3c5ff13b115f9c56130000", "6f938258fd3770e1cb55f54c296f7450");
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a).d(configuration.b).c(_openCallback).b();
        final h_2 _helper = configuration.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected androidx.room.InvalidationTracker g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // app_config is the only observed table. Any table added to this database needs listing
        // here too.
        return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "app_config");
    }

    // DAO types mapped to the type converters they require.
    @Override
    protected Map<Class<?>, List<Class<?>>> q() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(AppConfigDao.class, AppConfigDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    // No auto migration specs.
    @Override
    public Set p() {
        final HashSet _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    // No auto migrations.
    @Override
    public List j(final Map autoMigrationSpecs) {
        final List _autoMigrations = new ArrayList<>();
        return _autoMigrations;
    }

    @Override
    public AppConfigDao getConfigDao() {
        // The volatile read lets the fast path skip locking once the DAO exists. The re-check
        // inside the lock stops two threads from each building one.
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
