/*
 * Keeps a table of request records (request type, timestamp, endpoint, request and response text)
 * through Room. insert is an ordinary blocking call that upserts one entity in a transaction on
 * the caller's thread; deleteAll and getAll are suspend functions whose Callables
 * CoroutinesRoom.execute runs on Room executors. getAll copies every row into a new list, and
 * deleteAll clears the table with a shared, reusable DELETE statement. The constructor builds that
 * statement and the upsertion adapters over the single database reference that all methods share.
 */
package db.logs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.logging.ServiceLogEntity;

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

public final class ServiceLogDaoImpl implements ServiceLogDao {
    private final RoomDatabase database;
    /**
     * One compiled DELETE reused across calls; each acquire must be paired with a release.
     */
    private final SharedSQLiteStatement deleteStatement;
    private final EntityUpsertionAdapter<ServiceLogEntity> insertionAdapter;

    public ServiceLogDaoImpl(final RoomDatabase database2) {
        this.database = database2;
        this.deleteStatement = new SharedSQLiteStatement(database2) {
            @Override
            public String createQuery() {
                // The lower-case name still targets the ServiceLogEntity table, since SQLite table
                // names are case-insensitive; with no WHERE clause, all rows go.
                return "DELETE FROM servicelogentity";
            }
        };
        // Upserts: the INSERT is tried first, and the UPDATE below runs when the insert fails on a
        // unique constraint.
        this.insertionAdapter = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<ServiceLogEntity>(database2) {
            @Override
            protected String createQuery() {
                return "INSERT INTO `ServiceLogEntity` (`id`,`reqType`,`timestamp`,`endpoint`,`request`,`response`) VALUES (?,?,?,?,?,?)";
            }

            // Six positional parameters in createQuery order: id (or SQL NULL), reqType, timestamp
            // as a long, then endpoint, request and response as text.
            @Override
            protected void bind(final SupportSQLiteStatement step, final ServiceLogEntity entity) {
                if (entity.getLogId() == null) {
                    step.bindNull(1);
                } else {
                    step.bindLong(1, entity.getLogId().intValue());
                }
                step.bindString(2, entity.getReqType());
                step.bindLong(3, entity.getTimestamp());
                step.bindString(4, entity.getEndpoint());
                step.bindString(5, entity.getRequest());
                step.bindString(6, entity.getResponse());
            }
        }, new EntityDeletionOrUpdateAdapter<ServiceLogEntity>(database2) {
            @Override
            protected String createQuery() {
                return "UPDATE `ServiceLogEntity` SET `id` = ?,`reqType` = ?,`timestamp` = ?,`endpoint` = ?,`request` = ?,`response` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement step, final ServiceLogEntity entity) {
                if (entity.getLogId() == null) {
                    step.bindNull(1);
                } else {
                    step.bindLong(1, entity.getLogId().intValue());
                }
                step.bindString(2, entity.getReqType());
                step.bindLong(3, entity.getTimestamp());
                step.bindString(4, entity.getEndpoint());
                step.bindString(5, entity.getRequest());
                step.bindString(6, entity.getResponse());
                // Parameter 7 is the WHERE id, bound the same as parameter 1; for example, id 12
                // gives SET id = 12 ... WHERE id = 12, while a null id matches no row.
                if (entity.getLogId() == null) {
                    step.bindNull(7);
                } else {
                    step.bindLong(7, entity.getLogId().intValue());
                }
            }
        });
    }

    /**
     * Room is told this DAO uses no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is taken before the transaction starts and given back in the outer
                // finally, so it returns to the pool even when the delete throws.
                final SupportSQLiteStatement _stmt = deleteStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // Reached only if the delete succeeded; otherwise endTransaction rolls
                        // back and the table keeps its rows.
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
    public void insert(final ServiceLogEntity entity) {
        // Throws when called on a coroutine context inherited from a suspending transaction while
        // this thread is outside that transaction.
        database.assertNotSuspendingTransaction();
        // Runs on the caller's thread and blocks it until the upsert commits or rolls back.
        database.beginTransaction();
        try {
            insertionAdapter.upsert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Object getAll(final Continuation<? super List<ServiceLogEntity>> continuation) {
        // No ORDER BY: the list order is whatever SQLite returns, not necessarily timestamp order.
        final String _sql = "SELECT * FROM servicelogentity";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ServiceLogEntity>>() {
            @Override
            public List<ServiceLogEntity> call() {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Indexes are resolved by name once, before the loop, and reused for every
                    // row; a missing column throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfReqType = CursorUtil.getColumnIndexOrThrow(_cursor, "reqType");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfEndpoint = CursorUtil.getColumnIndexOrThrow(_cursor, "endpoint");
                    final int _cursorIndexOfRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
                    final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
                    // Capacity comes from getCount; an empty table returns an empty list rather
                    // than null.
                    final List<ServiceLogEntity> _result = new ArrayList<ServiceLogEntity>(_cursor.getCount());
                    // Each pass builds one entity from the current row; two stored requests yield
                    // a two-element list.
                    while (_cursor.moveToNext()) {
                        final Integer _tmpLogId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpLogId = null;
                        } else {
                            _tmpLogId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final String _tmpReqType;
                        _tmpReqType = _cursor.getString(_cursorIndexOfReqType);
                        final long _tmpTimestamp;
                        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                        final String _tmpEndpoint;
                        _tmpEndpoint = _cursor.getString(_cursorIndexOfEndpoint);
                        final String _tmpRequest;
                        _tmpRequest = _cursor.getString(_cursorIndexOfRequest);
                        final String _tmpResponse;
                        _tmpResponse = _cursor.getString(_cursorIndexOfResponse);
                        _result.add(new ServiceLogEntity(_tmpLogId, _tmpReqType, _tmpTimestamp, _tmpEndpoint, _tmpRequest, _tmpResponse));
                    }
                    return _result;
                } finally {
                    // Closed and released even if building an entity throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
