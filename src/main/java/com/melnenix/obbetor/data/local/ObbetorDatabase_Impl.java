/*
 * Sets up a Room database with five log tables covering application, device, network, service-call
 * and manual entries, and one lazily built DAO per table. createOpenHelper passes a RoomOpenHelper
 * delegate to the SQLite helper factory taken from the configuration. That delegate creates or
 * drops all five tables, checks each one's stored layout against the expected one, and on open
 * records the connection and starts the invalidation tracker for the same five names.
 * clearAllTables deletes every row in one transaction and then compacts the file. The five DAO
 * getters share one double-checked locking pattern on this, so each DAO is built at most once per
 * database instance.
 */
package com.melnenix.obbetor.data.local;

import androidx.room.InvalidationTracker;

import db.logs.ApplicationLogDao;
import db.logs.ApplicationLogDaoImpl;
import db.logs.DeviceLogDao;
import db.logs.DeviceLogDaoImpl;
import db.logs.ManualLogDao;
import db.logs.ManualLogDaoImpl;
import db.logs.NetworkLogDao;
import db.logs.NetworkLogDaoImpl;
import db.logs.ServiceLogDao;
import db.logs.ServiceLogDaoImpl;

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
public final class ObbetorDatabase_Impl extends ObbetorDatabase {
  // Filled on first call to applicationLogDao. volatile lets the unlocked null check see a fully
  // constructed object.
  private volatile ApplicationLogDao applicationLogDao;

  // Filled on first call to deviceLogDao, under the same scheme as applicationLogDao.
  private volatile DeviceLogDao deviceLogDao;

  // Filled on first call to manualLogDao.
  private volatile ManualLogDao manualLogDao;

  // Filled on first call to networkLogDao.
  private volatile NetworkLogDao networkLogDao;

  // Filled on first call to serviceLogDao.
  private volatile ServiceLogDao serviceLogDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 passed to Delegate is the schema version. When the stored version differs,
    // RoomOpenHelper either runs migrations or recreates every table through dropAllTables and
    // then createAllTables, which loses all logged rows.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // Every table uses an id of INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL, so
        // inserting a NULL id lets SQLite assign one. AUTOINCREMENT also never reuses ids of
        // deleted rows: if the highest id ever given was 10, the next insert gets 11 even after
        // that row is deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ApplicationLogEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `versionCode` TEXT NOT NULL, `packageID` TEXT NOT NULL)");
        // All ten device fields other than id are TEXT, including the size and memory figures.
        // Sorting or comparing them in SQL is therefore textual, so '100' orders before '99'.
        db.execSQL("CREATE TABLE IF NOT EXISTS `DeviceLogEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `model` TEXT NOT NULL, `manufacturer` TEXT NOT NULL, `androidVersion` TEXT NOT NULL, `sdk` TEXT NOT NULL, `density` TEXT NOT NULL, `widthPixels` TEXT NOT NULL, `heightPixels` TEXT NOT NULL, `totalRam` TEXT NOT NULL, `freeRam` TEXT NOT NULL, `storage` TEXT NOT NULL)");
        // Both flags are stored as INTEGER NOT NULL, so every row must carry a value for each
        // flag.
        db.execSQL("CREATE TABLE IF NOT EXISTS `NetworkLogEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `wifiEnabled` INTEGER NOT NULL, `dataEnabled` INTEGER NOT NULL)");
        // Every column except id is NOT NULL, so a row needs a request type, timestamp, endpoint,
        // request and response. An empty string is accepted where a value is missing, but NULL is
        // not.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ServiceLogEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `reqType` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `endpoint` TEXT NOT NULL, `request` TEXT NOT NULL, `response` TEXT NOT NULL)");
        // timestamp is stored as INTEGER, so time ordering in SQL compares numbers rather than
        // text.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ManualLogEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `tag` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `msg` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash has to equal the identity hash given to RoomOpenHelper below. On open, Room
        // reads it back and refuses the file when it matches neither expected hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b8216cef608f3ef6f94835796673d493')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Drops only the five entity tables. room_master_table is left in place and rewritten by
        // createAllTables.
        db.execSQL("DROP TABLE IF EXISTS `ApplicationLogEntity`");
        db.execSQL("DROP TABLE IF EXISTS `DeviceLogEntity`");
        db.execSQL("DROP TABLE IF EXISTS `NetworkLogEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ServiceLogEntity`");
        db.execSQL("DROP TABLE IF EXISTS `ManualLogEntity`");
        // Callbacks hear about the destructive migration only after every log table is gone.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // Runs only when the database file is first created, after createAllTables, so callbacks
        // can seed the new tables.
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
        // Removes Room's FTS content-sync triggers after any migration. This schema declares no
        // FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          final SupportSQLiteDatabase db) {
        // The id column is expected with notNull false and primary-key position 1, matching the
        // nullable AUTOINCREMENT key in the CREATE statement. Declaring id NOT NULL in the table
        // would make this check fail.
        final HashMap<String, TableInfo.Column> _columnsApplicationLogEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsApplicationLogEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationLogEntity.put("versionCode", new TableInfo.Column("versionCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsApplicationLogEntity.put("packageID", new TableInfo.Column("packageID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysApplicationLogEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesApplicationLogEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoApplicationLogEntity = new TableInfo("ApplicationLogEntity", _columnsApplicationLogEntity, _foreignKeysApplicationLogEntity, _indicesApplicationLogEntity);
        final TableInfo _existingApplicationLogEntity = TableInfo.read(db, "ApplicationLogEntity");
        // Any difference in column type, nullability, key position, foreign keys or indices fails
        // validation. The message carries both layouts, and Room refuses to open the database.
        if (!_infoApplicationLogEntity.equals(_existingApplicationLogEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ApplicationLogEntity(com.melnenix.obbetor.data.local.entities.ApplicationLogEntity).\n"
                  + " Expected:\n" + _infoApplicationLogEntity + "\n"
                  + " Found:\n" + _existingApplicationLogEntity);
        }
        // The map capacity 11 equals the column count: id plus ten TEXT fields.
        final HashMap<String, TableInfo.Column> _columnsDeviceLogEntity = new HashMap<String, TableInfo.Column>(11);
        _columnsDeviceLogEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLogEntity.put("model", new TableInfo.Column("model", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLogEntity.put("manufacturer", new TableInfo.Column("manufacturer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLogEntity.put("androidVersion", new TableInfo.Column("androidVersion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLogEntity.put("sdk", new TableInfo.Column("sdk", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLogEntity.put("density", new TableInfo.Column("density", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLogEntity.put("widthPixels", new TableInfo.Column("widthPixels", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLogEntity.put("heightPixels", new TableInfo.Column("heightPixels", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLogEntity.put("totalRam", new TableInfo.Column("totalRam", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLogEntity.put("freeRam", new TableInfo.Column("freeRam", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeviceLogEntity.put("storage", new TableInfo.Column("storage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceLogEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceLogEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceLogEntity = new TableInfo("DeviceLogEntity", _columnsDeviceLogEntity, _foreignKeysDeviceLogEntity, _indicesDeviceLogEntity);
        final TableInfo _existingDeviceLogEntity = TableInfo.read(db, "DeviceLogEntity");
        // The tables are checked in creation order, and the first mismatch ends validation. A
        // broken DeviceLogEntity is therefore reported even when later tables are also wrong.
        if (!_infoDeviceLogEntity.equals(_existingDeviceLogEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "DeviceLogEntity(com.melnenix.obbetor.data.local.entities.DeviceLogEntity).\n"
                  + " Expected:\n" + _infoDeviceLogEntity + "\n"
                  + " Found:\n" + _existingDeviceLogEntity);
        }
        // Both flag columns are expected as non-null INTEGER, matching the CREATE statement for
        // this table.
        final HashMap<String, TableInfo.Column> _columnsNetworkLogEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsNetworkLogEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkLogEntity.put("wifiEnabled", new TableInfo.Column("wifiEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNetworkLogEntity.put("dataEnabled", new TableInfo.Column("dataEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNetworkLogEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNetworkLogEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNetworkLogEntity = new TableInfo("NetworkLogEntity", _columnsNetworkLogEntity, _foreignKeysNetworkLogEntity, _indicesNetworkLogEntity);
        final TableInfo _existingNetworkLogEntity = TableInfo.read(db, "NetworkLogEntity");
        if (!_infoNetworkLogEntity.equals(_existingNetworkLogEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "NetworkLogEntity(com.melnenix.obbetor.data.local.entities.NetworkLogEntity).\n"
                  + " Expected:\n" + _infoNetworkLogEntity + "\n"
                  + " Found:\n" + _existingNetworkLogEntity);
        }
        // All six columns are listed, and only id may hold NULL.
        final HashMap<String, TableInfo.Column> _columnsServiceLogEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsServiceLogEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceLogEntity.put("reqType", new TableInfo.Column("reqType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceLogEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceLogEntity.put("endpoint", new TableInfo.Column("endpoint", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceLogEntity.put("request", new TableInfo.Column("request", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServiceLogEntity.put("response", new TableInfo.Column("response", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServiceLogEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServiceLogEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServiceLogEntity = new TableInfo("ServiceLogEntity", _columnsServiceLogEntity, _foreignKeysServiceLogEntity, _indicesServiceLogEntity);
        final TableInfo _existingServiceLogEntity = TableInfo.read(db, "ServiceLogEntity");
        if (!_infoServiceLogEntity.equals(_existingServiceLogEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ServiceLogEntity(com.melnenix.obbetor.data.local.entities.ServiceLogEntity).\n"
                  + " Expected:\n" + _infoServiceLogEntity + "\n"
                  + " Found:\n" + _existingServiceLogEntity);
        }
        // timestamp must stay INTEGER here and in the CREATE statement. A TEXT column would fail
        // this comparison.
        final HashMap<String, TableInfo.Column> _columnsManualLogEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsManualLogEntity.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManualLogEntity.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManualLogEntity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsManualLogEntity.put("msg", new TableInfo.Column("msg", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysManualLogEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesManualLogEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoManualLogEntity = new TableInfo("ManualLogEntity", _columnsManualLogEntity, _foreignKeysManualLogEntity, _indicesManualLogEntity);
        final TableInfo _existingManualLogEntity = TableInfo.read(db, "ManualLogEntity");
        if (!_infoManualLogEntity.equals(_existingManualLogEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ManualLogEntity(com.melnenix.obbetor.data.local.entities.ManualLogEntity).\n"
                  + " Expected:\n" + _infoManualLogEntity + "\n"
                  + " Found:\n" + _existingManualLogEntity);
        }
        // Reached only when all five tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b8216cef608f3ef6f94835796673d493", "bc4ff250ad111a0d3fc674f39712e7a9");
    // Uses the database name from config. The helper factory in config decides which SQLite
    // implementation actually opens the file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the five entity tables. There are no views or FTS shadow tables, so
    // both maps stay empty and only these tables raise change notifications.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ApplicationLogEntity","DeviceLogEntity","NetworkLogEntity","ServiceLogEntity","ManualLogEntity");
  }

  // Room's clearAllTables: deletes every row of ApplicationLogEntity, DeviceLogEntity, NetworkLogEntity, ServiceLogEntity, ManualLogEntity in one transaction.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because five
    // deletes plus VACUUM can take a long time.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is opened through the database object so the invalidation tracker takes
      // part. Observers of any of the five tables learn of the deletes once it ends.
      super.beginTransaction();
      // DELETE does not reset the AUTOINCREMENT counters kept in sqlite_sequence. If the highest
      // id before clearing was 10, the next insert after clearing still gets 11.
      _db.execSQL("DELETE FROM `ApplicationLogEntity`");
      _db.execSQL("DELETE FROM `DeviceLogEntity`");
      _db.execSQL("DELETE FROM `NetworkLogEntity`");
      _db.execSQL("DELETE FROM `ServiceLogEntity`");
      _db.execSQL("DELETE FROM `ManualLogEntity`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a DELETE throws. Without setTransactionSuccessful, all five deletes roll
      // back together, so no table is left half cleared.
      super.endTransaction();
      // A FULL checkpoint writes the log back into the main file so VACUUM can shrink it. The
      // cursor is closed at once because only the side effect matters.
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
    // Maps each of the five DAO interfaces to the converter classes its implementation reports, so
    // Room can match them with converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ApplicationLogDao.class, ApplicationLogDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DeviceLogDao.class, DeviceLogDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ManualLogDao.class, ManualLogDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NetworkLogDao.class, NetworkLogDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ServiceLogDao.class, ServiceLogDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so both hooks return empty
    // collections and version changes rely on the builder's migrations or on destructive
    // recreation.
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(final Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public ApplicationLogDao applicationLogDao() {
    // Fast path: once the DAO exists, no lock is taken.
    if (applicationLogDao != null) {
      return applicationLogDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so two threads racing past the first check still build
        // only one instance.
        if(applicationLogDao == null) {
          applicationLogDao = new ApplicationLogDaoImpl(this);
        }
        return applicationLogDao;
      }
    }
  }

  @Override
  public DeviceLogDao deviceLogDao() {
    if (deviceLogDao != null) {
      return deviceLogDao;
    } else {
      // The lock is this database object, which all five getters share, so creating one DAO
      // briefly blocks creation of the others.
      synchronized(this) {
        if(deviceLogDao == null) {
          deviceLogDao = new DeviceLogDaoImpl(this);
        }
        return deviceLogDao;
      }
    }
  }

  @Override
  public ManualLogDao manualLogDao() {
    if (manualLogDao != null) {
      return manualLogDao;
    } else {
      // Same double-checked creation as the other getters. The volatile field keeps the unlocked
      // read consistent.
      synchronized(this) {
        if(manualLogDao == null) {
          manualLogDao = new ManualLogDaoImpl(this);
        }
        return manualLogDao;
      }
    }
  }

  @Override
  public NetworkLogDao networkLogDao() {
    if (networkLogDao != null) {
      return networkLogDao;
    } else {
      synchronized(this) {
        // The instance is built once and then returned to every caller for the life of this
        // database object.
        if(networkLogDao == null) {
          networkLogDao = new NetworkLogDaoImpl(this);
        }
        return networkLogDao;
      }
    }
  }

  @Override
  public ServiceLogDao serviceLogDao() {
    if (serviceLogDao != null) {
      return serviceLogDao;
    } else {
      synchronized(this) {
        // The null check inside the lock prevents a second ServiceLogDaoImpl when two threads
        // arrive together.
        if(serviceLogDao == null) {
          serviceLogDao = new ServiceLogDaoImpl(this);
        }
        return serviceLogDao;
      }
    }
  }
}
