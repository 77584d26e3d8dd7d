/*
 * Room implementation of ProfileDataDao over the ProfileDataEntity table. Writes run inside a
 * database transaction and use statements prepared once in the constructor: two shared delete
 * statements and an upsertion adapter built from an insert and an update. observeProfile builds
 * its query on each call and returns a Flow that Room re-runs when the table changes.
 * deleteByUserId and deleteAll block the calling thread, while upsert suspends through
 * CoroutinesRoom.execute.
 */
package app.profile.data;

import kotlinx.coroutines.flow.Flow;

import profile.entity.ProfileDataEntity;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomSQLiteQuery;

public final class ProfileDataDaoImpl implements ProfileDataDao {
    private final RoomDatabase __db;
    private final EntityUpsertionAdapter<ProfileDataEntity> __upsertAdapter;
    /**
     * Shared statements are acquired and released around each use, so one compiled statement
     * serves every delete call.
     */
    private final SharedSQLiteStatement __deleteByUserIdStatement;
    private final SharedSQLiteStatement __deleteAllStatement;

    public ProfileDataDaoImpl(final RoomDatabase __db) {
      super();
      this.__db = __db;
      __deleteByUserIdStatement = new SharedSQLiteStatement(__db) {
        @Override
        public String createQuery() {
          return "DELETE FROM ProfileDataEntity WHERE userId = ?";
        }
      };
      __deleteAllStatement = new SharedSQLiteStatement(__db) {
        @Override
        public String createQuery() {
          return "DELETE FROM ProfileDataEntity";
        }
      };
      // Upsert tries the INSERT first and, when it fails on a unique constraint, runs the UPDATE
      // for the same entity instead.
      __upsertAdapter = new EntityUpsertionAdapter(new EntityInsertionAdapter<ProfileDataEntity>(__db) {
        @Override
        protected String createQuery() {
          return "INSERT INTO `ProfileDataEntity` (`userId`,`requestedUserId`,`timestamp`,`data`) VALUES (?,?,?,?)";
        }

        @Override
        protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final ProfileDataEntity entity) {
          bindValues(statement, entity);
        }

          protected void bindValues(androidx.sqlite.db.SupportSQLiteStatement statement, ProfileDataEntity entity) {
              // SQLite parameters are 1-based, in the column order of the INSERT.
              statement.bindString(1,entity.getUserId());
              statement.bindString(2, entity.getRequestedUserId());
              statement.bindLong(3, entity.getTimestamp());
              statement.bindString(4, entity.getData());
          }
      }, new EntityDeletionOrUpdateAdapter<ProfileDataEntity>(__db) {
        protected String createQuery() {
          // The row is matched on userId and requestedUserId together, so an update rewrites all
          // four columns of that single row.
          return "UPDATE `ProfileDataEntity` SET `userId` = ?,`requestedUserId` = ?,`timestamp` = ?,`data` = ? WHERE `userId` = ? AND `requestedUserId` = ?";
        }
          protected void bindValues(androidx.sqlite.db.SupportSQLiteStatement statement, ProfileDataEntity entity) {
              statement.bindString(1,entity.getUserId());
              statement.bindString(2, entity.getRequestedUserId());
              statement.bindLong(3, entity.getTimestamp());
              statement.bindString(4, entity.getData());

              // Indexes 5 and 6 fill the WHERE clause, so the same pair is both written and
              // matched.
              statement.bindString(5, entity.getUserId());
              statement.bindString(6, entity.getRequestedUserId());
          }

          @Override
          protected void bind(final androidx.sqlite.db.SupportSQLiteStatement statement, final ProfileDataEntity entity) {
              bindValues(statement, entity);
          }
      });
    }

    /**
     * No type converters are needed, since every column binds as a String or a long.
     */
    public static List getRequiredConverters() {
      return Collections.emptyList();
    }

    @Override
    public Flow<ProfileDataEntity> observeProfile(final String userId, final String requestedUserId) {
      // Two placeholders, bound once here. The statement is released only when the Callable is
      // finalized, because the Flow may run the query many times.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ProfileDataEntity WHERE userId = ? AND requestedUserId = ?", 2);
      int _argIndex = 1;

        _statement.bindString(_argIndex, userId);
      _argIndex = 2;

        _statement.bindString(_argIndex, requestedUserId);
      // false means the query does not run in a transaction; the table name array tells Room which
      // table's changes re-trigger the query.
      return androidx.room.CoroutinesRoom.createFlow(__db, false, new String[] {"ProfileDataEntity"}, new Callable<ProfileDataEntity>(){

        @Override
        public ProfileDataEntity call() {
          final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfRequestedUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "requestedUserId");
            final int _cursorIndexOfTimestamp = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            final int _cursorIndexOfData = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final ProfileDataEntity _result;
            // Only the first row is read; with no match the Flow emits null.
            if (_cursor.moveToFirst()) {
              final String _tmpUserId;
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              final String _tmpRequestedUserId;
              _tmpRequestedUserId = _cursor.getString(_cursorIndexOfRequestedUserId);
              final long _tmpTimestamp;
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
              final String _tmpData;
              _tmpData = _cursor.getString(_cursorIndexOfData);
              _result = new ProfileDataEntity(_tmpUserId,_tmpRequestedUserId,_tmpTimestamp,_tmpData);
            } else {
              _result = null;
            }
            return _result;
          } finally {
            _cursor.close();
          }
        }

        @Override
        protected void finalize() {
          _statement.release();
        }
      });
    }

    @Override
    public void deleteByUserId(final String userId) {
      // Room check that this blocking call is not made from within a suspending transaction.
      __db.assertNotSuspendingTransaction();
      final androidx.sqlite.db.SupportSQLiteStatement _stmt = __deleteByUserIdStatement.acquire();
      int _argIndex = 1;

        _stmt.bindString(_argIndex, userId);
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Without setTransactionSuccessful, endTransaction rolls the delete back, so a throw
          // from executeUpdateDelete undoes the change.
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
      } finally {
        // Released in the outer finally so the shared statement goes back even when the
        // transaction throws.
        __deleteByUserIdStatement.release(_stmt);
      }
    }

    @Override
    public Object upsert(final ProfileDataEntity entity, final Continuation $completion) {
      // true asks Room to run the Callable in a transaction context, and the explicit begin and
      // end inside nest within it.
      return androidx.room.CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
        @Override
        public Unit call() {
          __db.beginTransaction();
          try {
            __upsertAdapter.upsert(entity);
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        }
      }, $completion);
    }

    @Override
    public void deleteAll() {
      __db.assertNotSuspendingTransaction();
      // Same pattern as deleteByUserId, with no parameter to bind.
      final androidx.sqlite.db.SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
      try {
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
      } finally {
        __deleteAllStatement.release(_stmt);
      }
    }

}
