/*
 * Keeps a table of manual log entries (tag, timestamp, message) through Room. insert is
 * synchronous and upserts one entity in a transaction on the caller's thread, while deleteAll and
 * getAll are suspend functions that CoroutinesRoom.execute runs on Room executors. getAll maps
 * every row into a new list, and deleteAll empties the table with one shared DELETE statement. The
 * database field is shared by all three methods and by the statement and adapters built in the
 * constructor.
 */
package db.logs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.logging.ManualLogEntity;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ManualLogDaoImpl implements ManualLogDao {
    private final RoomDatabase database;
    /**
     * Compiled once and reused: acquire hands out the statement, and release must be called after
     * each use.
     */
    private final SharedSQLiteStatement deleteStatement;
    private final EntityUpsertionAdapter<ManualLogEntity> insertionAdapter;

    public ManualLogDaoImpl(final RoomDatabase database2) {
        this.database = database2;
        this.deleteStatement = new SharedSQLiteStatement(database2) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row is removed.
                return "DELETE FROM manuallogentity";
            }
        };
        this.insertionAdapter = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<ManualLogEntity>(database2) {
            @Override
            protected String createQuery() {
                return "INSERT INTO `ManualLogEntity` (`id`,`tag`,`timestamp`,`msg`) VALUES (?,?,?,?)";
            }

            // Positions follow createQuery: 1 id, 2 tag, 3 timestamp as a long, 4 msg; a null id
            // binds SQL NULL.
            @Override
            protected void bind(final SupportSQLiteStatement step, final ManualLogEntity entity) {
                if (entity.getLogId() == null) {
                    step.bindNull(1);
                } else {
                    step.bindLong(1, entity.getLogId().intValue());
                }
                step.bindString(2, entity.getTag());
                step.bindLong(3, entity.getTimestamp());
                step.bindString(4, entity.getMsg());
            }
        }, new EntityDeletionOrUpdateAdapter<ManualLogEntity>(database2) {
            @Override
            protected String createQuery() {
                return "UPDATE `ManualLogEntity` SET `id` = ?,`tag` = ?,`timestamp` = ?,`msg` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement step, final ManualLogEntity entity) {
                if (entity.getLogId() == null) {
                    step.bindNull(1);
                } else {
                    step.bindLong(1, entity.getLogId().intValue());
                }
                step.bindString(2, entity.getTag());
                step.bindLong(3, entity.getTimestamp());
                step.bindString(4, entity.getMsg());
                // Parameter 5 repeats the id for WHERE, so an entity with id 3 updates the row
                // with id 3 and keeps its key; a null id updates nothing, since id = NULL is never
                // true.
                if (entity.getLogId() == null) {
                    step.bindNull(5);
                } else {
                    step.bindLong(5, entity.getLogId().intValue());
                }
            }
        });
    }

    /**
     * Room needs no type converters here; timestamp is a long, and the rest are strings or an
     * integer id.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // Acquired before the transaction and released in the outer finally, so the shared
                // statement is handed back even if the delete or the transaction fails.
                final SupportSQLiteStatement _stmt = deleteStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        // The count of deleted rows is ignored; an empty table simply deletes zero
                        // rows.
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteStatement.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public void insert(final ManualLogEntity entity) {
        // Throws when called from a coroutine context inherited from a suspending transaction
        // while this thread is outside that transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            // An upsert: the INSERT runs first, and the UPDATE runs only when the insert fails on
            // a unique constraint, both inside this transaction.
            insertionAdapter.upsert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object getAll(final Continuation<? super List<ManualLogEntity>> continuation) {
        // No ORDER BY, so SQL makes no promise about row order; callers that need time order have
        // to sort on timestamp themselves.
        final String _sql = "SELECT * FROM manuallogentity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ManualLogEntity>>() {
            @Override
            public List<ManualLogEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
                    // Sized from getCount; an empty table gives an empty list, never null.
                    final List<ManualLogEntity> _result = new ArrayList<ManualLogEntity>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits each row once;
                    // for example, three rows produce a list of three entities in cursor order.
                    while (_cursor.moveToNext()) {
                        final Integer _tmpLogId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpLogId = null;
                        } else {
                            _tmpLogId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpTag;
                        _tmpTag = _cursor.getString(_cursorIndexOfTag);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpMsg;
                        _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
                        _result.add(new ManualLogEntity(_tmpLogId, _tmpTag, _tmpTimestamp, _tmpMsg));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
