/*
 * Stores and reads app configuration rows in the app_config table through a Room database. upsert
 * wraps an INSERT OR REPLACE in an explicit transaction and hands it to CoroutinesRoom, so the
 * caller's coroutine suspends until the write finishes. findByPackageId runs a parameterized
 * SELECT on the calling thread and maps at most one row back to an AppConfigEntity. Both methods
 * share the single RoomDatabase passed to the constructor.
 */
package app.config3;

import app.appconfig.AppConfigEntity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class AppConfigDaoImpl implements AppConfigDao {
   private final RoomDatabase __db;
   /**
    * Built once per DAO and reused for every upsert; its bind order must match the column list in
    * createQuery, slots 1 to 4.
    */
   private final EntityInsertionAdapter<AppConfigEntity> __insertAdapterOfAppConfigEntity;

   public AppConfigDaoImpl(RoomDatabase __db) {
      this.__db = __db;
      this.__insertAdapterOfAppConfigEntity = new EntityInsertionAdapter<AppConfigEntity>(__db) {
         @Override
         protected String createQuery() {
            // OR REPLACE turns an insert that conflicts on a unique key into a replacement of the
            // old row, which is what makes this an upsert.
            return "INSERT OR REPLACE INTO `app_config` (`packageId`,`androidConfig`,`developers`,`lastUpdated`) VALUES (?,?,?,?)";
         }

         @Override
         protected void bind(SupportSQLiteStatement s, AppConfigEntity e) {
            s.bindString(1, e.getPackageId());
            s.bindString(2, e.getAndroidConfig());
            s.bindString(3, e.getDevelopers());
            s.bindLong(4, e.getLastUpdated());
         }
      };
   }

   /**
    * No type converters are needed because every column maps directly to a String or a long.
    */
   public static List getRequiredConverters() {
      return Collections.emptyList();
   }

   @Override
   public Object upsert(final AppConfigEntity entity, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(
         this.__db,
         true,
         new Callable<Unit>() {
            @Override
            public Unit call() {
               // If insert throws, endTransaction runs without setTransactionSuccessful having
               // been called, so the write is rolled back.
               AppConfigDaoImpl.this.__db.beginTransaction();
               try {
                  AppConfigDaoImpl.this.__insertAdapterOfAppConfigEntity.insert(entity);
                  AppConfigDaoImpl.this.__db.setTransactionSuccessful();
                  return Unit.INSTANCE;
               } finally {
                  AppConfigDaoImpl.this.__db.endTransaction();
               }
            }
         },
         $completion
      );
   }

   @Override
   public AppConfigEntity findByPackageId(String packageId) {
      String _sql = "SELECT * FROM app_config WHERE packageId = ?";
      // Borrows a pooled statement sized for one argument; release in the finally block hands it
      // back.
      RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
      _statement.bindString(1, packageId);
      this.__db.assertNotSuspendingTransaction();
      RoomDatabase db = this.__db;
      AppConfigEntity _result = null;
      Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
         int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageId");
         int _cursorIndexOfAndroidConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "androidConfig");
         int _cursorIndexOfDevelopers = CursorUtil.getColumnIndexOrThrow(_cursor, "developers");
         int _cursorIndexOfLastUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdated");
         // Only the first row is read; with no matching row the method returns null.
         if (_cursor.moveToFirst()) {
            String _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
            String _tmpAndroidConfig = _cursor.getString(_cursorIndexOfAndroidConfig);
            String _tmpDevelopers = _cursor.getString(_cursorIndexOfDevelopers);
            long _tmpLastUpdated = _cursor.getLong(_cursorIndexOfLastUpdated);
            _result = new AppConfigEntity(_tmpPackageId, _tmpAndroidConfig, _tmpDevelopers, _tmpLastUpdated);
         }
      } finally {
         _cursor.close();
         _statement.release();
      }

      return _result;
   }
}
