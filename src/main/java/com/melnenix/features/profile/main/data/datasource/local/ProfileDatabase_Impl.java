package com.melnenix.features.profile.main.data.datasource.local;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.profile.data.ProfileDataDao;
import app.profile.data.ProfileDataDaoImpl;

import o4.g_2;
import o4.u_2;

import s4.h_2;

@SuppressWarnings("unchecked")
public final class ProfileDatabase_Impl extends ProfileDatabase {
    private volatile ProfileDataDao _profileDao;

    // Builds the SQLite open helper that creates, opens and validates the schema.
    @Override
    protected h_2 h(g_2 configuration) {
        final u_2 _openCallback = new u_2(configuration, new u_2.b_2(1) {
            @Override
            public void a(final s4.g_2 db) {
                // Composite primary key: one row per (userId, requestedUserId) pair, so the same
                // requested profile is stored separately for each user.
                db.J("CREATE TABLE IF NOT EXISTS `ProfileDataEntity` (`userId` TEXT NOT NULL, `requestedUserId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`userId`, `requestedUserId`))");
                db.J("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity hash written here must equal the first hash passed to u_2 below.
                // INSERT OR REPLACE keeps a single row with id 42 however often this runs.
                db.J("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '85d463106c6424c4ccb0534d45ec378d')");
            }

            @Override
            public void b(final s4.g_2 db) {
                // Drops only ProfileDataEntity. Every row is lost, and nothing here copies data
                // forward.
                db.J("DROP TABLE IF EXISTS `ProfileDataEntity`");
                // h may be null, so each loop over it is guarded.
                if (ProfileDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = ProfileDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        ProfileDatabase_Impl.this.h.get(_i).b(db);
                    }
                }
            }

            @Override
            public void c(final s4.g_2 db) {
                if (ProfileDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = ProfileDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        ProfileDatabase_Impl.this.h.get(_i).a(db);
                    }
                }
            }

            @Override
            public void d(final s4.g_2 db) {
                // a is assigned before w and the h callbacks run, so they see this db in a.
                ProfileDatabase_Impl.this.a = db;
                ProfileDatabase_Impl.this.w(db);
                if (ProfileDatabase_Impl.this.h != null) {
                    for (int _i = 0, _size = ProfileDatabase_Impl.this.h.size(); _i < _size; _i++) {
                        ProfileDatabase_Impl.this.h.get(_i).c(db);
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
                final HashMap<String, q4.f_2.a_2> _columnsProfileDataEntity = new HashMap<String, q4.f_2.a_2>(4);
                _columnsProfileDataEntity.put("userId", new q4.f_2.a_2("userId", "TEXT", true, 1, null, 1));
                _columnsProfileDataEntity.put("requestedUserId", new q4.f_2.a_2("requestedUserId", "TEXT", true, 2, null, 1));
                _columnsProfileDataEntity.put("timestamp", new q4.f_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                _columnsProfileDataEntity.put("data", new q4.f_2.a_2("data", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysProfileDataEntity = new HashSet<>(0);
                final HashSet _indicesProfileDataEntity = new HashSet<>(0);
                final q4.f_2 _infoProfileDataEntity = new q4.f_2("ProfileDataEntity", _columnsProfileDataEntity, _foreignKeysProfileDataEntity, _indicesProfileDataEntity);
                final q4.f_2 _existingProfileDataEntity = q4.f_2.a(db, "ProfileDataEntity");
                // Any difference in column name, type, nullability or primary-key position from
                // the expected info fails validation.
                if (!_infoProfileDataEntity.equals(_existingProfileDataEntity)) {
                    // The message names the table and entity and shows both the expected and the
                    // found schema, to make a mismatch traceable.
                    return new u_2.c_2(false, "ProfileDataEntity(com.melnenix.features.profile.main.data.datasource.local.entities.ProfileDataEntity).\n"
                            + " Expected:\n" + _infoProfileDataEntity + "\n"
                            + " Found:\n" + _existingProfileDataEntity);
                }
                return new u_2.c_2(true, null);
            }
        }, "85d463106c6424c4ccb0534d45ec378d", "8b1fa36cfde1cb3389c5a98233484cf5");
        final h_2.b_2 _sqliteConfig = h_2.b_2.a(configuration.a).d(configuration.b).c(_openCallback).b();
        final h_2 _helper = configuration.c.a(_sqliteConfig);
        return _helper;
    }

    @Override
    protected androidx.room.InvalidationTracker g() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Only ProfileDataEntity is tracked. A new table must be added here, or changes to it will
        // not be reported.
        return new androidx.room.InvalidationTracker(this, _shadowTablesMap, _viewTables, "ProfileDataEntity");
    }

    // DAO types mapped to the type converters they require.
    @Override
    protected Map<Class<?>, List<Class<?>>> q() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(ProfileDataDao.class, ProfileDataDaoImpl.getRequiredConverters());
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
    public ProfileDataDao getProfileDao() {
        // Double-checked lazy init. The field is volatile so a DAO published by another thread is
        // seen fully built, and at most one instance is ever created.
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
