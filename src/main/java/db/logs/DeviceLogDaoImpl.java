/*
 * Stores a snapshot of device details, such as model, RAM and storage figures, as a
 * DeviceLogEntity row and reads it back through Room. insert runs an upsert inside a write
 * transaction; getEntry maps the row whose id is 1 into an entity, or returns null. Both methods
 * hand a Callable to CoroutinesRoom.execute, which runs it on a Room executor and resumes the
 * caller's Continuation with the result. The adapters bind eleven columns by position, the first
 * being the id, and the update binds the id a twelfth time for its WHERE clause.
 */
package db.logs;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.logging.DeviceLogEntity;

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

public final class DeviceLogDaoImpl implements DeviceLogDao {
    private final RoomDatabase database;
    /**
     * Tries the INSERT adapter first and falls back to the UPDATE adapter when the insert hits a
     * unique constraint, for example a second save with id 1.
     */
    private final EntityUpsertionAdapter<DeviceLogEntity> insertionAdapter;

    public DeviceLogDaoImpl(final RoomDatabase database2) {
        this.database = database2;
        this.insertionAdapter = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<DeviceLogEntity>(database2) {
            // Indexes 1 to 11 must match the column list in createQuery one for one; every column
            // except id, including widthPixels and totalRam, is bound as text, not as a number.
            @Override
            protected String createQuery() {
                return "INSERT INTO `DeviceLogEntity` (`id`,`model`,`manufacturer`,`androidVersion`,`sdk`,`density`,`widthPixels`,`heightPixels`,`totalRam`,`freeRam`,`storage`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement step, final DeviceLogEntity entity) {
                // A null id binds SQL NULL; a non-null Integer is widened to a long.
                if (entity.getLogId() == null) {
                    step.bindNull(1);
                } else {
                    step.bindLong(1, entity.getLogId().intValue());
                }
                step.bindString(2, entity.getModel());
                step.bindString(3, entity.getManufacturer());
                step.bindString(4, entity.getAndroidVersion());
                step.bindString(5, entity.getSdk());
                step.bindString(6, entity.getDensity());
                step.bindString(7, entity.getWidthPixels());
                step.bindString(8, entity.getHeightPixels());
                step.bindString(9, entity.getTotalRam());
                step.bindString(10, entity.getFreeRam());
                step.bindString(11, entity.getStorage());
            }
        }, new EntityDeletionOrUpdateAdapter<DeviceLogEntity>(database2) {
            @Override
            protected String createQuery() {
                // Adding a column means changing this SQL, both bind methods and getEntry
                // together; the WHERE index then moves from 12 to 13.
                return "UPDATE `DeviceLogEntity` SET `id` = ?,`model` = ?,`manufacturer` = ?,`androidVersion` = ?,`sdk` = ?,`density` = ?,`widthPixels` = ?,`heightPixels` = ?,`totalRam` = ?,`freeRam` = ?,`storage` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement step, final DeviceLogEntity entity) {
                if (entity.getLogId() == null) {
                    step.bindNull(1);
                } else {
                    step.bindLong(1, entity.getLogId().intValue());
                }
                step.bindString(2, entity.getModel());
                step.bindString(3, entity.getManufacturer());
                step.bindString(4, entity.getAndroidVersion());
                step.bindString(5, entity.getSdk());
                step.bindString(6, entity.getDensity());
                step.bindString(7, entity.getWidthPixels());
                step.bindString(8, entity.getHeightPixels());
                step.bindString(9, entity.getTotalRam());
                step.bindString(10, entity.getFreeRam());
                step.bindString(11, entity.getStorage());
                // Parameter 12 is the WHERE id; binding the same id as parameter 1 keeps the row's
                // key unchanged, and a null id matches no row because NULL never equals NULL in
                // SQL.
                if (entity.getLogId() == null) {
                    step.bindNull(12);
                } else {
                    step.bindLong(12, entity.getLogId().intValue());
                }
            }
        });
    }

    /**
     * No type converters are needed: every field maps to an integer or a string column.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object getEntry(final Continuation<? super DeviceLogEntity> continuation) {
        // The table name is lower case here, but SQLite compares table names case-insensitively,
        // so this reads the same DeviceLogEntity table the adapters write; only id 1 is matched.
        final String _sql = "SELECT * FROM devicelogentity WHERE id = 1";
        // Pooled query with no bind arguments; it is released in the finally block after the
        // cursor closes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // CoroutinesRoom.execute cancels this signal if the waiting coroutine is cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<DeviceLogEntity>() {
            @Override
            public DeviceLogEntity call() {
                final RoomDatabase roomDatabase = database;
                final RoomSQLiteQuery roomSQLiteQuery = _statement;
                final String _tmpStorage;
                final Cursor _cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, false, null);
                try {
                    // Each index is resolved by column name, so SELECT * column order is
                    // irrelevant; a renamed or dropped column makes getColumnIndexOrThrow throw.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
                    final int _cursorIndexOfManufacturer = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturer");
                    final int _cursorIndexOfAndroidVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "androidVersion");
                    final int _cursorIndexOfSdk = CursorUtil.getColumnIndexOrThrow(_cursor, "sdk");
                    final int _cursorIndexOfDensity = CursorUtil.getColumnIndexOrThrow(_cursor, "density");
                    final int _cursorIndexOfWidthPixels = CursorUtil.getColumnIndexOrThrow(_cursor, "widthPixels");
                    final int _cursorIndexOfHeightPixels = CursorUtil.getColumnIndexOrThrow(_cursor, "heightPixels");
                    final int _cursorIndexOfTotalRam = CursorUtil.getColumnIndexOrThrow(_cursor, "totalRam");
                    final int _cursorIndexOfFreeRam = CursorUtil.getColumnIndexOrThrow(_cursor, "freeRam");
                    final int _cursorIndexOfStorage = CursorUtil.getColumnIndexOrThrow(_cursor, "storage");
                    final DeviceLogEntity _result;
                    // moveToFirst is false when no row has id 1, and the method then returns null.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmpLogId;
                        // Checked for NULL first so that a NULL id becomes a null Integer rather
                        // than a number.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpLogId = null;
                        } else {
                            _tmpLogId = Integer.valueOf(_cursor.getInt(_cursorIndexOfId));
                        }
                        final String _tmpModel;
                        // The remaining columns are all read as strings, matching how bind stored
                        // them, and are passed to the constructor in the same order as the column
                        // list.
                        _tmpModel = _cursor.getString(_cursorIndexOfModel);
                        final String _tmpManufacturer;
                        _tmpManufacturer = _cursor.getString(_cursorIndexOfManufacturer);
                        final String _tmpAndroidVersion;
                        _tmpAndroidVersion = _cursor.getString(_cursorIndexOfAndroidVersion);
                        final String _tmpSdk;
                        _tmpSdk = _cursor.getString(_cursorIndexOfSdk);
                        final String _tmpDensity;
                        _tmpDensity = _cursor.getString(_cursorIndexOfDensity);
                        final String _tmpWidthPixels;
                        _tmpWidthPixels = _cursor.getString(_cursorIndexOfWidthPixels);
                        final String _tmpHeightPixels;
                        _tmpHeightPixels = _cursor.getString(_cursorIndexOfHeightPixels);
                        final String _tmpTotalRam;
                        _tmpTotalRam = _cursor.getString(_cursorIndexOfTotalRam);
                        final String _tmpFreeRam;
                        _tmpFreeRam = _cursor.getString(_cursorIndexOfFreeRam);
                        _tmpStorage = _cursor.getString(_cursorIndexOfStorage);
                        _result = new DeviceLogEntity(_tmpLogId, _tmpModel, _tmpManufacturer, _tmpAndroidVersion, _tmpSdk, _tmpDensity, _tmpWidthPixels, _tmpHeightPixels, _tmpTotalRam, _tmpFreeRam, _tmpStorage);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the query run even when a read throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final DeviceLogEntity entity, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The transaction spans both statements an upsert may run; without
                // setTransactionSuccessful, endTransaction rolls them back.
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
