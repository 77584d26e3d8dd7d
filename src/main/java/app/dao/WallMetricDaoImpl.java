/*
 * Room-backed storage of wall metric rows, each flagged as sent or not. Insertion and batch update
 * go through adapters built once in the constructor, while deletion uses a shared prepared
 * statement acquired and released around each call. Each DAO method hands a Callable to
 * CoroutinesRoom.execute, which resumes the caller's continuation with the result, and the three
 * writers wrap their work in an explicit transaction. Pruning reads the newest timestamp from the
 * group timestamp table, so what deleteSent removes depends on rows written there.
 */
package app.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import data.entity.WallMetricEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class WallMetricDaoImpl implements WallMetricDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<WallMetricEntity> __insertAdapterOfWallMetricEntity;
    private final EntityDeletionOrUpdateAdapter<WallMetricEntity> __updateAdapterOfWallMetricEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteSent;

    /**
     * No type converters are needed: the nullable Integer fields bind as long or NULL and the
     * boolean binds as 1 or 0.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public WallMetricDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertAdapterOfWallMetricEntity = new EntityInsertionAdapter<WallMetricEntity>(database) {
            @Override
            protected String createQuery() {
                // OR IGNORE makes a row that conflicts with an existing one get skipped without
                // error instead of replacing it.
                return "INSERT OR IGNORE INTO `WallMetricEntity` (`groupWall`,`timeStamp`,`postId`,`type`,`eventId`,`idEventDate`,`sent`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, WallMetricEntity entity) {
                statement.bindLong(1, entity.getGroupWall());
                statement.bindLong(2, entity.getTimeStamp());
                statement.bindLong(3, entity.getPostId());
                statement.bindLong(4, entity.getType());
                // eventId and idEventDate are nullable, so a null field is bound as SQL NULL
                // instead of being unboxed.
                if (entity.getEventId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getEventId().intValue());
                }
                if (entity.getIdEventDate() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getIdEventDate().intValue());
                }
                // The flag is stored as an integer, 1 for sent and 0 for unsent, matching the sent
                // = 0 and sent = 1 filters in the queries.
                statement.bindLong(7, entity.isSent() ? 1 : 0);
            }
        };
        this.__updateAdapterOfWallMetricEntity = new EntityDeletionOrUpdateAdapter<WallMetricEntity>(database) {
            @Override
            protected String createQuery() {
                // Rows are matched on groupWall, timeStamp and postId, so an update changes the
                // remaining columns of the row with those three values; the key columns are
                // rewritten with the same values.
                return "UPDATE OR ABORT `WallMetricEntity` SET `groupWall` = ?,`timeStamp` = ?,`postId` = ?,`type` = ?,`eventId` = ?,`idEventDate` = ?,`sent` = ? WHERE `groupWall` = ? AND `timeStamp` = ? AND `postId` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, WallMetricEntity entity) {
                statement.bindLong(1, entity.getGroupWall());
                statement.bindLong(2, entity.getTimeStamp());
                statement.bindLong(3, entity.getPostId());
                statement.bindLong(4, entity.getType());
                if (entity.getEventId() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getEventId().intValue());
                }
                if (entity.getIdEventDate() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getIdEventDate().intValue());
                }
                statement.bindLong(7, entity.isSent() ? 1 : 0);
                // Parameters 8 to 10 feed the WHERE clause and repeat the key values bound at 1 to
                // 3.
                statement.bindLong(8, entity.getGroupWall());
                statement.bindLong(9, entity.getTimeStamp());
                statement.bindLong(10, entity.getPostId());
            }
        };
        this.__preparedStmtOfDeleteSent = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // SQLite matches column names case-insensitively, so timestamp here refers to the
                // timeStamp column. A sent row is deleted only if it is older than the newest
                // group timestamp: with a newest group timestamp of 500, a sent row at 400 goes
                // and one at 500 stays. When the group table is empty MAX is NULL, the comparison
                // is never true and nothing is deleted.
                return "DELETE FROM WallMetricEntity WHERE timestamp < (SELECT MAX(timestamp) FROM grouptimestampentity) AND sent = 1";
            }
        };
    }

    @Override
    public Object deleteSent(Continuation $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The pooled statement is acquired before the transaction and released in the
                // outer finally, so it returns to the pool even if the delete or commit throws.
                SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSent.acquire();
                Unit _result;
                try {
                    __db.beginTransaction();
                    try {
                        _stmt.executeUpdateDelete();
                        // Without this call endTransaction rolls the delete back.
                        __db.setTransactionSuccessful();
                        _result = Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteSent.release(_stmt);
                }
                return _result;
            }
        }, $completion);
    }

    @Override
    public Object getUnsent(Continuation $completion) {
        final String _sql = "SELECT * FROM WallMetricEntity WHERE sent = 0";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        CancellationSignal cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(this.__db, false, cancellationSignal, new Callable<List<WallMetricEntity>>() {
            @Override
            public List<WallMetricEntity> call() {
                Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up once before the loop; getColumnIndexOrThrow
                    // fails if the result lacks one of them.
                    int _cursorIndexOfGroupWall = CursorUtil.getColumnIndexOrThrow(_cursor, "groupWall");
                    int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                    int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
                    int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
                    int _cursorIndexOfIdEventDate = CursorUtil.getColumnIndexOrThrow(_cursor, "idEventDate");
                    int _cursorIndexOfSent = CursorUtil.getColumnIndexOrThrow(_cursor, "sent");
                    // When no row is unsent the method returns an empty list, not null.
                    ArrayList<WallMetricEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // The two optional columns become null only when the stored value is NULL,
                        // and sent is true for any non-zero value.
                        WallMetricEntity wallMetricEntity = new WallMetricEntity(_cursor.getInt(_cursorIndexOfGroupWall), _cursor.getLong(_cursorIndexOfTimeStamp), _cursor.getInt(_cursorIndexOfPostId), _cursor.getInt(_cursorIndexOfType), _cursor.isNull(_cursorIndexOfEventId) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfEventId)), _cursor.isNull(_cursorIndexOfIdEventDate) ? null : Integer.valueOf(_cursor.getInt(_cursorIndexOfIdEventDate)), _cursor.getInt(_cursorIndexOfSent) != 0);
                        _result.add(wallMetricEntity);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateAll(List list, Continuation $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // handleMultiple runs the update once per entity inside this single
                    // transaction, so a failure on any entity rolls back the whole batch; entities
                    // matching no row change nothing.
                    __updateAdapterOfWallMetricEntity.handleMultiple(list);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object insert(WallMetricEntity wallMetricEntity, Continuation $completion) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    // Because of OR IGNORE a conflicting row leaves the table unchanged, yet the
                    // transaction still commits normally.
                    __insertAdapterOfWallMetricEntity.insert(wallMetricEntity);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }
}
