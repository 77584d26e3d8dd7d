/*
 * Room-backed implementation of the group timestamp queries. Each method wraps its SQL in a
 * Callable handed to CoroutinesRoom.execute, which runs it off the caller's thread and resumes the
 * given continuation with the result. The writer stores rows through an upsert adapter built once
 * in the constructor. The readers acquire a pooled RoomSQLiteQuery, read at most the first cursor
 * row, and close the cursor and release the query in a finally block.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import data.entity.GroupTimestampEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.DBUtil;

public final class GroupTimestampDaoImpl implements GroupTimestampDao {
    private final RoomDatabase __db;
    private final EntityUpsertionAdapter<GroupTimestampEntity> __upsertAdapterOfGroupTimestampEntity;

    /**
     * No type converters are needed; both columns are bound as longs.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public GroupTimestampDaoImpl(RoomDatabase database) {
        this.__db = database;
        // Upsert pairs a plain INSERT with an UPDATE keyed on groupId: Room tries the insert first
        // and, on a unique-constraint conflict, runs the update instead, so storing an existing
        // groupId replaces its timestamp.
        this.__upsertAdapterOfGroupTimestampEntity = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<GroupTimestampEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT INTO `GroupTimestampEntity` (`groupId`,`timestamp`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, GroupTimestampEntity entity) {
                statement.bindLong(1, entity.getGroupId());
                statement.bindLong(2, entity.getTimestamp());
            }
        }, new EntityDeletionOrUpdateAdapter<GroupTimestampEntity>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE `GroupTimestampEntity` SET `groupId` = ?,`timestamp` = ? WHERE `groupId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, GroupTimestampEntity entity) {
                statement.bindLong(1, entity.getGroupId());
                statement.bindLong(2, entity.getTimestamp());
                // The third parameter feeds the WHERE clause, so groupId is bound twice.
                statement.bindLong(3, entity.getGroupId());
            }
        });
    }

    @Override
    public Object insert(GroupTimestampEntity groupTimestampEntity, Continuation $completion) {
        // The true flag marks this as a write run in a transaction; the explicit begin and end
        // below commit the upsert only when it finishes without throwing, and roll it back
        // otherwise.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __upsertAdapterOfGroupTimestampEntity.upsert(groupTimestampEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getCurrentGroup(Continuation $completion) {
        // Picks the group holding the largest timestamp. With rows (1, 100) and (2, 250) the
        // subquery yields 250 and the result is 2; if several rows share the maximum, whichever
        // the cursor returns first wins, and an empty table gives no row.
        final String _sql = "SELECT groupId FROM grouptimestampentity WHERE timestamp = (SELECT MAX(timestamp) FROM grouptimestampentity)";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<Integer>() {
            @Override
            public Integer call() {
                Integer _result = null;
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // No row or a NULL column leaves the result null, which the caller receives as
                    // a null Integer.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = Integer.valueOf(_cursor.getInt(0));
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled statement in finally keeps both
                    // from leaking when reading throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getGroupTimestamp(int groupId, Continuation $completion) {
        final String _sql = "SELECT timestamp FROM grouptimestampentity WHERE groupId = ?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // SQLite parameters are 1-based; the int id is widened to long for binding.
        _statement.bindLong(1, groupId);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<Long>() {
            @Override
            public Long call() {
                Long _result = null;
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // An unknown groupId yields no row, so the method returns null rather than a
                    // default timestamp.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = Long.valueOf(_cursor.getLong(0));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
