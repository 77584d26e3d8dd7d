/*
 * Sets up a Room database with the two tables WallMetricEntity and GroupTimestampEntity, and the
 * lazily built DAOs that read and write them. createOpenHelper passes a RoomOpenHelper delegate to
 * the SQLite helper factory from the configuration. That delegate creates, drops and checks the
 * tables, and on open it records the connection and starts the invalidation tracker. The tracker
 * watches the same two table names. Each table name is written out as a literal in the CREATE,
 * DROP, validation, tracker and DELETE code, so renaming a table means changing every one of those
 * places together.
 */
package com.melnenix.core.metrics.wall.data.local;

import androidx.room.InvalidationTracker;

import app.dao.GroupTimestampDao;
import app.dao.GroupTimestampDaoImpl;
import app.dao.WallMetricDao;
import app.dao.WallMetricDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class IxbeNoDatabase_Impl extends IxbeNoDatabase {
  // Filled on first call to getWallMetricDao. It is volatile so that a thread reading it as
  // non-null outside the lock also sees a fully constructed object.
  private volatile WallMetricDao wallMetricDao;

  // Filled on first call to getGroupTimestampDao, under the same locking scheme as wallMetricDao.
  private volatile GroupTimestampDao groupTimestampDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 passed to Delegate is the schema version. RoomOpenHelper compares it with the version
    // stored in the file to decide between onCreate, migrations, or recreating the tables through
    // dropAllTables followed by createAllTables.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // The composite key groupWall, timeStamp, postId allows the same postId on different walls
        // or at different times, but a second row with all three values equal conflicts with the
        // first. eventId and idEventDate are the only columns that may hold NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WallMetricEntity` (`groupWall` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `postId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `eventId` INTEGER, `idEventDate` INTEGER, `sent` INTEGER NOT NULL, PRIMARY KEY(`groupWall`, `timeStamp`, `postId`))");
        // Keyed by groupId alone, so each group holds at most one timestamp row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `GroupTimestampEntity` (`groupId` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`groupId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash has to equal the identity hash given to RoomOpenHelper below. On open, Room
        // reads it back and refuses the file when it matches neither expected hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8ab9e6baef53501a3239a845f4419c65')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Only the entity tables are dropped. room_master_table survives and is overwritten by the
        // INSERT OR REPLACE in createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `WallMetricEntity`");
        db.execSQL("DROP TABLE IF EXISTS `GroupTimestampEntity`");
        // Callbacks hear about the destructive migration only after both tables are gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The connection is stored and tracking is set up before user callbacks run, so those
        // callbacks already see a fully opened database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
        // Removes Room's FTS content-sync triggers after any migration, even though this schema
        // declares no FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // The fourth Column argument is the position in the primary key. groupWall 1, timeStamp 2
        // and postId 3 match the PRIMARY KEY order above, and 0 marks a column outside the key.
        final HashMap<String, TableInfo.Column> _columnsWallMetricEntity = new HashMap<String, TableInfo.Column>(7);
        _columnsWallMetricEntity.put("groupWall", new TableInfo.Column("groupWall", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallMetricEntity.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallMetricEntity.put("postId", new TableInfo.Column("postId", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallMetricEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallMetricEntity.put("eventId", new TableInfo.Column("eventId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallMetricEntity.put("idEventDate", new TableInfo.Column("idEventDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWallMetricEntity.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWallMetricEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWallMetricEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWallMetricEntity = new TableInfo("WallMetricEntity", _columnsWallMetricEntity, _foreignKeysWallMetricEntity, _indicesWallMetricEntity);
        final TableInfo _existingWallMetricEntity = TableInfo.read(db, "WallMetricEntity");
        // Any difference in column type, nullability, key position, foreign keys or indices fails
        // the check. The message prints the expected and found layouts, and Room refuses to open
        // the database.
        if (!_infoWallMetricEntity.equals(_existingWallMetricEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "WallMetricEntity(com.melnenix.core.metrics.wall.data.local.entities.WallMetricEntity).\n"
                  + " Expected:\n" + _infoWallMetricEntity + "\n"
                  + " Found:\n" + _existingWallMetricEntity);
        }
        // This is reached only after WallMetricEntity has matched, so a failure report names one
        // table at a time.
        final HashMap<String, TableInfo.Column> _columnsGroupTimestampEntity = new HashMap<String, TableInfo.Column>(2);
        _columnsGroupTimestampEntity.put("groupId", new TableInfo.Column("groupId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupTimestampEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupTimestampEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupTimestampEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupTimestampEntity = new TableInfo("GroupTimestampEntity", _columnsGroupTimestampEntity, _foreignKeysGroupTimestampEntity, _indicesGroupTimestampEntity);
        final TableInfo _existingGroupTimestampEntity = TableInfo.read(db, "GroupTimestampEntity");
        if (!_infoGroupTimestampEntity.equals(_existingGroupTimestampEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "GroupTimestampEntity(com.melnenix.core.metrics.wall.data.local.entities.GroupTimestampEntity).\n"
                  + " Expected:\n" + _infoGroupTimestampEntity + "\n"
                  + " Found:\n" + _existingGroupTimestampEntity);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8ab9e6baef53501a3239a845f4419c65", "42d7895815411825af7cded3e5ba43de");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty because there are no views or FTS shadow tables. Only these two names
    // raise change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "WallMetricEntity","GroupTimestampEntity");
  }

  // Room's clearAllTables: deletes every row of WallMetricEntity, GroupTimestampEntity in one transaction.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the
    // deletes and VACUUM below block.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `WallMetricEntity`");
      _db.execSQL("DELETE FROM `GroupTimestampEntity`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws. Without setTransactionSuccessful, both deletes then roll
      // back together.
      super.endTransaction();
      // A FULL checkpoint writes the log back into the main file before VACUUM. The cursor is
      // closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped while an outer transaction is still
      // open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, so Room can
    // match them with converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(WallMetricDao.class, WallMetricDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GroupTimestampDao.class, GroupTimestampDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so both hooks return empty
    // collections.
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public WallMetricDao getWallMetricDao() {
    // Fast path: once the DAO exists, no lock is taken.
    if (wallMetricDao != null) {
      return wallMetricDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads racing past the first check still build
        // only one instance.
        if(wallMetricDao == null) {
          wallMetricDao = new WallMetricDaoImpl(this);
        }
        return wallMetricDao;
      }
    }
  }

  @Override
  public GroupTimestampDao getGroupTimestampDao() {
    if (groupTimestampDao != null) {
      return groupTimestampDao;
    } else {
      synchronized(this) {
        if(groupTimestampDao == null) {
          groupTimestampDao = new GroupTimestampDaoImpl(this);
        }
        return groupTimestampDao;
      }
    }
  }
}
