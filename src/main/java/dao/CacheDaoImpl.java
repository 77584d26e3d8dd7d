/*
 * Implements the cache DAO over a Room database with hand-written SQL against the cache table's
 * key, value, last_update and userId columns. Every write goes through CoroutinesRoom.execute and
 * runs inside an explicit transaction on an adapter or shared statement built once in the
 * constructor. Reads acquire a pooled RoomSQLiteQuery per call, map cursor rows into CacheEntity
 * and release the query afterward. Deleting by entity, deleting by key and the upsert's update
 * path all match rows on key alone.
 */
package dao;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import cache2.CacheEntity;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class CacheDaoImpl implements CacheDao {
  private final RoomDatabase database;
  /**
   * Deletes the row whose key equals the entity's key; the entity's other fields play no part.
   */
  private final EntityDeletionOrUpdateAdapter deleteAdapter;
  /**
   * Shared compiled statements below are acquired per call and must be released so later calls can
   * reuse them.
   */
  private final SharedSQLiteStatement deleteByKeyStatement;
  private final SharedSQLiteStatement deleteAllStatement;
  private final SharedSQLiteStatement deleteByUserStatement;
  private final EntityUpsertionAdapter upsertAdapter;

  public CacheDaoImpl(RoomDatabase database) {
    this.database = database;
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `cache` WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object obj) {
        bindEntity(statement, (CacheEntity) obj);
      }

      protected void bindEntity(SupportSQLiteStatement statement, CacheEntity cacheEntity) {
        // Only the key is bound, filling the single placeholder of the delete query.
        statement.bindString(1, cacheEntity.getKey());
      }
    };
    this.deleteByKeyStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM cache WHERE `key` = ?";
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM cache";
      }
    };
    this.deleteByUserStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM cache WHERE userId = ?";
      }
    };
    // Room's upsertion adapter runs the insert first and, when it fails on a unique-key conflict,
    // runs the update adapter for the same entity instead.
    this.upsertAdapter = new EntityUpsertionAdapter(new EntityInsertionAdapter(database) {
      @Override
      protected String createQuery() {
        // A plain INSERT, so an existing key raises a conflict rather than replacing the row,
        // which is what lets the upsertion adapter switch to the update.
        return "INSERT INTO `cache` (`key`,`value`,`last_update`,`userId`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object obj) {
        bindEntity(statement, (CacheEntity) obj);
      }

      protected void bindEntity(SupportSQLiteStatement statement, CacheEntity cacheEntity) {
        statement.bindString(1, cacheEntity.getKey());
        // value is the only column bound with a null check; key, last_update and userId always go
        // through bindString.
        if (cacheEntity.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, cacheEntity.getValue());
        }
        statement.bindString(3, cacheEntity.getLastUpdate());
        statement.bindString(4, cacheEntity.getUserId());
      }
    }, new EntityDeletionOrUpdateAdapter(database) {
      @Override
      protected String createQuery() {
        // The key appears twice: placeholder 1 sets it and placeholder 5 selects the row, both
        // from the same entity key, so an update never changes a row's key.
        return "UPDATE `cache` SET `key` = ?,`value` = ?,`last_update` = ?,`userId` = ? WHERE `key` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Object obj) {
        bindEntity(statement, (CacheEntity) obj);
      }

      protected void bindEntity(SupportSQLiteStatement statement, CacheEntity cacheEntity) {
        statement.bindString(1, cacheEntity.getKey());
        if (cacheEntity.getValue() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, cacheEntity.getValue());
        }
        statement.bindString(3, cacheEntity.getLastUpdate());
        statement.bindString(4, cacheEntity.getUserId());
        statement.bindString(5, cacheEntity.getKey());
      }
    });
  }

  // No type converters are needed for this DAO.
  public static List getTypeConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object upsert(final CacheEntity cacheEntity, Continuation continuation) {
    // true runs the callable as a write transaction; the body also opens its own transaction so
    // the upsert commits or rolls back as one step.
    return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
      @Override
      public Unit call() {
        CacheDaoImpl.this.database.beginTransaction();
        try {
          CacheDaoImpl.this.upsertAdapter.upsert(cacheEntity);
          // Reached only if the upsert returns normally; if it throws, endTransaction in finally
          // rolls the work back.
          CacheDaoImpl.this.database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          CacheDaoImpl.this.database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final CacheEntity cacheEntity, Continuation continuation) {
    return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
      @Override
      public Unit call() {
        CacheDaoImpl.this.database.beginTransaction();
        try {
          // Deletes zero or one row by key; an entity whose key is absent simply deletes nothing.
          CacheDaoImpl.this.deleteAdapter.handle(cacheEntity);
          CacheDaoImpl.this.database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          CacheDaoImpl.this.database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteCache(final String key, Continuation continuation) {
    return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
      @Override
      public Unit call() {
        // The shared statement is bound to this key, run, then released in the outer finally even
        // when the delete throws.
        SupportSQLiteStatement statement = CacheDaoImpl.this.deleteByKeyStatement.acquire();
        statement.bindString(1, key);
        Unit result;
        try {
          CacheDaoImpl.this.database.beginTransaction();
          try {
            // Removes every row with this key; no match leaves the table unchanged without error.
            statement.executeUpdateDelete();
            CacheDaoImpl.this.database.setTransactionSuccessful();
            result = Unit.INSTANCE;
          } finally {
            CacheDaoImpl.this.database.endTransaction();
          }
        } finally {
          CacheDaoImpl.this.deleteByKeyStatement.release(statement);
        }
        return result;
      }
    }, continuation);
  }

  @Override
  public Object deleteCache(Continuation continuation) {
    return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
      @Override
      public Unit call() {
        // No binding is needed: the statement has no placeholders and clears every row for every
        // user.
        SupportSQLiteStatement statement = CacheDaoImpl.this.deleteAllStatement.acquire();
        Unit result;
        try {
          CacheDaoImpl.this.database.beginTransaction();
          try {
            statement.executeUpdateDelete();
            CacheDaoImpl.this.database.setTransactionSuccessful();
            result = Unit.INSTANCE;
          } finally {
            CacheDaoImpl.this.database.endTransaction();
          }
        } finally {
          CacheDaoImpl.this.deleteAllStatement.release(statement);
        }
        return result;
      }
    }, continuation);
  }

  @Override
  public Object deleteUserCache(final String userId, Continuation continuation) {
    return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable() {
      @Override
      public Unit call() {
        SupportSQLiteStatement statement = CacheDaoImpl.this.deleteByUserStatement.acquire();
        // Removes every row whose userId equals this value, whatever its key.
        statement.bindString(1, userId);
        Unit result;
        try {
          CacheDaoImpl.this.database.beginTransaction();
          try {
            statement.executeUpdateDelete();
            CacheDaoImpl.this.database.setTransactionSuccessful();
            result = Unit.INSTANCE;
          } finally {
            CacheDaoImpl.this.database.endTransaction();
          }
        } finally {
          CacheDaoImpl.this.deleteByUserStatement.release(statement);
        }
        return result;
      }
    }, continuation);
  }

  @Override
  public Object getCache(String key, Continuation continuation) {
    // The query is bound here, before execute, and released inside the callable's finally, so it
    // stays valid until the read actually runs.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cache WHERE `key` = ?", 1);
    query.bindString(1, key);
    // false runs the read outside a transaction; the cancellation signal lets cancelling the
    // coroutine abort the running query.
    return androidx.room.CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable() {
      @Override
      public CacheEntity call() {
        String str;
        Cursor c = DBUtil.query(CacheDaoImpl.this.database, query, false, null);
        try {
          // Indexes are looked up by column name once; a missing column throws rather than reading
          // a wrong field.
          int keyIndex = CursorUtil.getColumnIndexOrThrow(c, "key");
          int valueIndex = CursorUtil.getColumnIndexOrThrow(c, "value");
          int lastUpdateIndex = CursorUtil.getColumnIndexOrThrow(c, "last_update");
          int userIdIndex = CursorUtil.getColumnIndexOrThrow(c, "userId");
          CacheEntity cacheEntity = null;
          // Only the first row is mapped; with no matching row the method yields null.
          if (c.moveToFirst()) {
            String string = c.getString(keyIndex);
            // SQL NULL in value maps to a Java null; the other three columns are read without this
            // check.
            if (c.isNull(valueIndex)) {
              str = null;
            } else {
              str = c.getString(valueIndex);
            }
            cacheEntity = new CacheEntity(string, str, c.getString(lastUpdateIndex), c.getString(userIdIndex));
          }
          return cacheEntity;
        } finally {
          // Both the cursor and the pooled query are freed even when mapping a row throws.
          c.close();
          query.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getCache(Continuation continuation) {
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cache", 0);
    return androidx.room.CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable() {
      @Override
      public List call() {
        Cursor c = DBUtil.query(CacheDaoImpl.this.database, query, false, null);
        try {
          int keyIndex = CursorUtil.getColumnIndexOrThrow(c, "key");
          int valueIndex = CursorUtil.getColumnIndexOrThrow(c, "value");
          int lastUpdateIndex = CursorUtil.getColumnIndexOrThrow(c, "last_update");
          int userIdIndex = CursorUtil.getColumnIndexOrThrow(c, "userId");
          // Pre-sized to the row count; an empty table yields an empty list, never null.
          ArrayList arrayList = new ArrayList(c.getCount());
          // Starting before the first row, moveToNext visits each row exactly once and stops after
          // the last.
          while (c.moveToNext()) {
            String str = null;
            String string = c.getString(keyIndex);
            if (!c.isNull(valueIndex)) {
              str = c.getString(valueIndex);
            }
            arrayList.add(new CacheEntity(string, str, c.getString(lastUpdateIndex), c.getString(userIdIndex)));
          }
          return arrayList;
        } finally {
          c.close();
          query.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns the same empty result as getTypeConverters, typed as a list of classes.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
