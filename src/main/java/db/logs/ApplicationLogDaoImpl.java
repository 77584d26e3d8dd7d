/*
 * Stores and reads ApplicationLogEntity rows through Room. insert upserts one entity inside a
 * write transaction, and getEntry returns the row whose id is 1, or null when there is none. Each
 * method wraps its work in a Callable that CoroutinesRoom.execute runs on a Room executor, handing
 * the result back through the Continuation. The upsertion adapter pairs an INSERT with an UPDATE
 * keyed on id: the insert is tried first, and the update runs when the insert fails on a unique
 * constraint.
 */
package db.logs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.logging.ApplicationLogEntity;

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

public final class ApplicationLogDaoImpl implements ApplicationLogDao {
    private final RoomDatabase database;
    /**
     * Combines the INSERT and UPDATE adapters below, so one call either adds a row or overwrites
     * the row with the same id.
     */
    private final EntityUpsertionAdapter<ApplicationLogEntity> insertionAdapter;

    public ApplicationLogDaoImpl(final RoomDatabase database2) {
        this.database = database2;
        this.insertionAdapter = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<ApplicationLogEntity>(database2) {
            @Override
            protected String createQuery() {
                return "INSERT INTO `ApplicationLogEntity` (`id`,`versionCode`,`packageID`) VALUES (?,?,?)";
            }

            // Parameters are positional and follow the column list in createQuery: 1 id, 2
            // versionCode, 3 packageID. A null id binds SQL NULL; otherwise the Integer is widened
            // to a long.
            @Override
            protected void bind(final SupportSQLiteStatement step, final ApplicationLogEntity entity) {
                if (entity.getLogId() == null) {
                    step.bindNull(1);
                } else {
                    step.bindLong(1, entity.getLogId().intValue());
                }
                step.bindString(2, entity.getVersionCode());
                step.bindString(3, entity.getPackageId());
            }
        }, new EntityDeletionOrUpdateAdapter<ApplicationLogEntity>(database2) {
            @Override
            protected String createQuery() {
                // The id is bound twice, once for SET and once for WHERE, so the matched row keeps
                // its id; a null id makes WHERE id = NULL match no row, so nothing is updated.
                return "UPDATE `ApplicationLogEntity` SET `id` = ?,`versionCode` = ?,`packageID` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement step, final ApplicationLogEntity entity) {
                if (entity.getLogId() == null) {
                    step.bindNull(1);
                } else {
                    step.bindLong(1, entity.getLogId().intValue());
                }
                step.bindString(2, entity.getVersionCode());
                step.bindString(3, entity.getPackageId());
                // Index 4 is the WHERE parameter: logId 7 binds 7 at both 1 and 4, giving SET id =
                // 7 ... WHERE id = 7.
                if (entity.getLogId() == null) {
                    step.bindNull(4);
                } else {
                    step.bindLong(4, entity.getLogId().intValue());
                }
            }
        });
    }

    /**
     * Tells Room this DAO needs no type converters; every column maps to a number or a string.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getEntry(final Continuation<? super ApplicationLogEntity> continuation) {
        // The id is fixed in the SQL, so only the row with id 1 is ever read, and the query has
        // zero bind arguments.
        final String _sql = "SELECT * FROM ApplicationLogEntity WHERE id = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ApplicationLogEntity>() {
            @Override
            public ApplicationLogEntity call() {
                final RoomDatabase roomDatabase = ApplicationLogDaoImpl.this.database;
                final RoomSQLiteQuery roomSQLiteQuery = _statement;
                final String _tmpVersionCode;
                final Cursor _cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
                try {
                    // Columns are looked up by name, so the order in which SELECT * returns them
                    // does not matter; a missing column throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
                    final int _cursorIndexOfPackageId = CursorUtil.getColumnIndexOrThrow(_cursor, "packageID");
                    final ApplicationLogEntity _result;
                    // A table with no id 1 row yields null rather than an exception.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmpLogId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpLogId = null;
                        } else {
                            _tmpLogId = _cursor.getInt(_cursorIndexOfId);
                        }
                        _tmpVersionCode = _cursor.getString(_cursorIndexOfVersionCode);
                        final String _tmpPackageId;
                        _tmpPackageId = _cursor.getString(_cursorIndexOfPackageId);
                        _result = new ApplicationLogEntity(_tmpLogId, _tmpVersionCode, _tmpPackageId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final ApplicationLogEntity entity, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The upsert may run an INSERT and then an UPDATE; endTransaction rolls both back
                // unless setTransactionSuccessful was reached.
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
}
