/*
 * Stores two on/off flags, wifiEnabled and dataEnabled, as NetworkLogEntity rows and reads one
 * back through Room. insert upserts an entity inside a write transaction; getEntry returns the row
 * with id 1, or null if there is none. Booleans become the integers 1 and 0 on the way in and are
 * turned back by comparing with 0 on the way out. Both methods run their Callable through
 * CoroutinesRoom.execute, which resumes the Continuation with the result.
 */
package db.logs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.logging.NetworkLogEntity;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NetworkLogDaoImpl implements NetworkLogDao {
    private final RoomDatabase database;
    /**
     * Tries the INSERT adapter, then the UPDATE adapter if the insert violates a unique
     * constraint.
     */
    private final EntityUpsertionAdapter<NetworkLogEntity> insertionAdapter;

    public NetworkLogDaoImpl(final RoomDatabase database2) {
        this.database = database2;
        this.insertionAdapter = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<NetworkLogEntity>(database2) {
            @Override
            protected String createQuery() {
                return "INSERT INTO `NetworkLogEntity` (`id`,`wifiEnabled`,`dataEnabled`) VALUES (?,?,?)";
            }

            // SQLite has no boolean type, so each flag is bound as 1L or 0L; parameter 1 is the
            // id, or SQL NULL when the id is null.
            @Override
            protected void bind(final SupportSQLiteStatement step, final NetworkLogEntity entity) {
                if (entity.getLogId() == null) {
                    step.bindNull(1);
                } else {
                    step.bindLong(1, entity.getLogId().intValue());
                }
                step.bindLong(2, entity.isWifiEnabled() ? 1L : 0L);
                step.bindLong(3, entity.isDataEnabled() ? 1L : 0L);
            }
        }, new EntityDeletionOrUpdateAdapter<NetworkLogEntity>(database2) {
            @Override
            protected String createQuery() {
                return "UPDATE `NetworkLogEntity` SET `id` = ?,`wifiEnabled` = ?,`dataEnabled` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement step, final NetworkLogEntity entity) {
                if (entity.getLogId() == null) {
                    step.bindNull(1);
                } else {
                    step.bindLong(1, entity.getLogId().intValue());
                }
                step.bindLong(2, entity.isWifiEnabled() ? 1L : 0L);
                step.bindLong(3, entity.isDataEnabled() ? 1L : 0L);
                // Parameter 4 is the WHERE id, equal to parameter 1, so the row keeps its key; a
                // null id makes the update match no row.
                if (entity.getLogId() == null) {
                    step.bindNull(4);
                } else {
                    step.bindLong(4, entity.getLogId().intValue());
                }
            }
        });
    }

    /**
     * No type converters are required: the flags are stored as integers.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insert(final NetworkLogEntity entity, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // endTransaction rolls back the upsert's statements unless
                // setTransactionSuccessful ran first.
                database.beginTransaction();
                try {
                    insertionAdapter.upsert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getEntry(final Continuation<? super NetworkLogEntity> continuation) {
        // SQLite matches the lower-case table name to NetworkLogEntity regardless of case; only
        // the row with id 1 is read.
        final String _sql = "SELECT * FROM networklogentity WHERE id = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Cancelled by CoroutinesRoom.execute when the awaiting coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<NetworkLogEntity>() {
            @Override
            public NetworkLogEntity call() {
                final RoomDatabase roomDatabase = database;
                final RoomSQLiteQuery roomSQLiteQuery = _statement;
                final boolean _tmpDataEnabled;
                final Integer _tmpLogId;
                final Cursor _cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfWifiEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiEnabled");
                    final int _cursorIndexOfDataEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "dataEnabled");
                    final NetworkLogEntity _result;
                    // When no row has id 1, moveToFirst is false and null is returned.
                    if (_cursor.moveToFirst()) {

                        // Checked for NULL so that the id can stay a null Integer.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpLogId = null;
                        } else {
                            _tmpLogId = _cursor.getInt(_cursorIndexOfId);
                        }
                        final boolean _tmpWifiEnabled;
                        // Any non-zero value reads as true, so a stored 1 gives true and 0 gives
                        // false; a stored 2 would also give true.
                        _tmpWifiEnabled = _cursor.getInt(_cursorIndexOfWifiEnabled) != 0;

                        _tmpDataEnabled = _cursor.getInt(_cursorIndexOfDataEnabled) != 0;
                        _result = new NetworkLogEntity(_tmpLogId, _tmpWifiEnabled, _tmpDataEnabled);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the pooled query released whatever the read does.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
