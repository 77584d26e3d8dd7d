/*
 * Implements the audio track DAO on a Room database. Two adapters built in the constructor turn
 * each AudioTrackEntity into ten bound columns, once for an insert and once for an update keyed by
 * url, and a shared statement rewrites just uri and stored. The two insert methods and
 * getAudioTrack suspend through CoroutinesRoom and run their work on Room's executors, while
 * updateUriAndStored blocks the calling thread. Both reads map each cursor row back into an
 * AudioTrackEntity, turning 0/1 integers into booleans and SQL NULL into null for description and
 * image. getAudioTracks returns a Flow that re-runs its query whenever the AudioTrackEntity table
 * changes.
 */
package app.audio.db;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.audio2.AudioTrackEntity;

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

import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AudioTrackDaoImpl implements AudioTrackDao {
    // Every statement and transaction here runs against this database, and the adapters and the
    // shared statement are bound to this same instance.
    private final RoomDatabase database;

    // Writes each entity by trying the insert adapter first. When that insert fails on a
    // unique-key conflict, it runs the update adapter for the same entity instead.
    private final EntityUpsertionAdapter<AudioTrackEntity> upsertAdapter;

    // A single compiled statement reused across calls to updateUriAndStored. It must be acquired
    // before binding and released afterward so that the next call can reuse it.
    private final SharedSQLiteStatement updateUriStatement;

    public AudioTrackDaoImpl(final RoomDatabase database) {
        this.database = database;
        // This is the insert half of the upsert. It only feeds upsertAdapter and is not kept as a
        // field.
        EntityInsertionAdapter<AudioTrackEntity> insertionAdapter = new EntityInsertionAdapter<AudioTrackEntity>(database) {
            @Override
            protected String createQuery() {
                // The column order here fixes the bind indexes below: url is 1, uri is 2 and so on
                // up to stored at 10. Adding a column means changing both this SQL and every bind
                // method together.
                return "INSERT INTO `AudioTrackEntity` (`url`,`uri`,`title`,`description`,`image`,`totalTime`,`currentTime`,`heard`,`downloadable`,`stored`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AudioTrackEntity value) {
                // url, uri and title are bound with bindString and no null check. description and
                // image switch to bindNull when absent, so those columns store SQL NULL.
                statement.bindString(1, value.getUrl());
                statement.bindString(2, value.getUri());
                statement.bindString(3, value.getTitle());
                if (value.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDescription());
                }
                if (value.getImage() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getImage());
                }
                statement.bindLong(6, value.getTotalTime());
                statement.bindLong(7, value.getCurrentTime());
                // Booleans are stored as integers: true binds 1 and false binds 0. The read paths
                // turn them back with a nonzero test.
                final int _tmp = value.isHeard() ? 1 : 0;
                statement.bindLong(8, _tmp);
                final int _tmp_1 = value.isDownloadable() ? 1 : 0;
                statement.bindLong(9, _tmp_1);
                final int _tmp_2 = value.isStored() ? 1 : 0;
                statement.bindLong(10, _tmp_2);
            }
        };
        // This is the update half of the upsert. It writes all ten columns and finds the row by
        // the entity's url.
        this.upsertAdapter = new EntityUpsertionAdapter<AudioTrackEntity>(insertionAdapter, new EntityDeletionOrUpdateAdapter<AudioTrackEntity>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE `AudioTrackEntity` SET `url` = ?,`uri` = ?,`title` = ?,`description` = ?,`image` = ?,`totalTime` = ?,`currentTime` = ?,`heard` = ?,`downloadable` = ?,`stored` = ? WHERE `url` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, AudioTrackEntity value) {
                statement.bindString(1, value.getUrl());
                statement.bindString(2, value.getUri());
                statement.bindString(3, value.getTitle());
                if (value.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getDescription());
                }
                if (value.getImage() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getImage());
                }
                statement.bindLong(6, value.getTotalTime());
                statement.bindLong(7, value.getCurrentTime());
                final int _tmp = value.isHeard() ? 1 : 0;
                statement.bindLong(8, _tmp);
                final int _tmp_1 = value.isDownloadable() ? 1 : 0;
                statement.bindLong(9, _tmp_1);
                final int _tmp_2 = value.isStored() ? 1 : 0;
                statement.bindLong(10, _tmp_2);
                // Index 11 fills the WHERE clause with the same url that is bound at index 1. The
                // update therefore rewrites the row whose url already matches, and the url value
                // itself stays the same.
                statement.bindString(11, value.getUrl());
            }
        });
        // Touches only uri and stored and leaves title, times and the other flags as they are. The
        // parameters are uri, then stored, then url.
        this.updateUriStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE AudioTrackEntity SET uri = ?, stored = ? WHERE url = ?";
                return _query;
            }
        };
    }

    // Returns an empty list because this DAO registers no type converters. Every column maps
    // directly to a string, a long or a 0/1 integer.
    public static List getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Object insertAudioTracks(final List<AudioTrackEntity> audioTracks,
            Continuation<? super Unit> $continuation) {
        // The argument true asks CoroutinesRoom to run the callable as a transaction on Room's
        // transaction executor. The caller's coroutine suspends until the callable returns Unit.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Wrapping the whole list in one transaction makes the batch all-or-nothing. If
                // upsert throws partway, setTransactionSuccessful is skipped and endTransaction
                // rolls back every row already written. An empty list commits with no changes.
                database.beginTransaction();
                try {
                    upsertAdapter.upsert(audioTracks);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $continuation);
    }

    @Override
    public Object insertAudioTrack(final AudioTrackEntity audioTrack,
            Continuation<? super Unit> $continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Uses the same all-or-nothing transaction as insertAudioTracks, applied to
                    // one entity. The insert is tried first, and on a unique-key conflict the
                    // update replaces all ten columns.
                    upsertAdapter.upsert(audioTrack);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $continuation);
    }

    @Override
    public void updateUriAndStored(final String url, final String uri, final boolean stored) {
        // Fails fast when called from inside a suspending Room transaction on this thread, because
        // this blocking write cannot join that transaction.
        database.assertNotSuspendingTransaction();
        // Acquiring hands out the shared compiled statement. The outer finally below releases it
        // even when the update throws.
        final SupportSQLiteStatement _stmt = updateUriStatement.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, uri);
        _argIndex = 2;
        // stored goes in as 1 or 0. For example, updateUriAndStored("u", "file", true) binds
        // uri="file", stored=1 and url="u".
        final int _tmp = stored ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 3;
        _stmt.bindString(_argIndex, url);
        try {
            database.beginTransaction();
            try {
                // The returned count of changed rows is ignored, so a url with no matching row is
                // a silent no-op rather than an error.
                _stmt.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        } finally {
            updateUriStatement.release(_stmt);
        }
    }

    @Override
    public Object getAudioTrack(final String url,
            Continuation<? super AudioTrackEntity> $continuation) {
        // Both placeholders receive the same argument, so the lookup matches a row whose url or
        // whose uri equals the given string. LIMIT 1 has no ORDER BY, so when several rows match,
        // which one comes back is not fixed.
        final String _sql = "SELECT * FROM AudioTrackEntity WHERE url = ? OR uri = ? LIMIT 1";
        // A pooled query that holds two bind slots. It is released in the finally below after its
        // single read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, url);
        _argIndex = 2;
        _statement.bindString(_argIndex, url);
        // Lets cancellation of the calling coroutine abort the running query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The argument false runs this read outside a transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<AudioTrackEntity>() {
            @Override
            public AudioTrackEntity call() throws Exception {
                // Column indexes are resolved by name, so the column order of SELECT * does not
                // matter, but a missing column throws.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
                    final int _cursorIndexOfCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTime");
                    final int _cursorIndexOfHeard = CursorUtil.getColumnIndexOrThrow(_cursor, "heard");
                    final int _cursorIndexOfDownloadable = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable");
                    final int _cursorIndexOfStored = CursorUtil.getColumnIndexOrThrow(_cursor, "stored");
                    final AudioTrackEntity _result;
                    // When no row matches, moveToFirst returns false and the method resumes with
                    // null instead of throwing.
                    if (_cursor.moveToFirst()) {
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpUri;
                        _tmpUri = _cursor.getString(_cursorIndexOfUri);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpDescription;
                        // Only description and image are checked for NULL, which matches the
                        // columns the write side can leave NULL.
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final long _tmpTotalTime;
                        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                        final long _tmpCurrentTime;
                        _tmpCurrentTime = _cursor.getLong(_cursorIndexOfCurrentTime);
                        final boolean _tmpHeard;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfHeard);
                        // Any nonzero stored value reads as true, not only 1.
                        _tmpHeard = _tmp != 0;
                        final boolean _tmpDownloadable;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloadable);
                        _tmpDownloadable = _tmp_1 != 0;
                        final boolean _tmpStored;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfStored);
                        _tmpStored = _tmp_2 != 0;
                        _result = new AudioTrackEntity(_tmpUrl,_tmpUri,_tmpTitle,_tmpDescription,_tmpImage,_tmpTotalTime,_tmpCurrentTime,_tmpHeard,_tmpDownloadable,_tmpStored);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the statement here returns both even when
                    // row mapping throws. The statement is not reused after this call.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $continuation);
    }

    @Override
    public Flow<List<AudioTrackEntity>> getAudioTracks(final List<String> urls) {
        // Builds the IN list at call time. For example, three urls give "WHERE url IN (?,?,?)"
        // with three bind slots, filled in list order.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM AudioTrackEntity WHERE url IN (");
        final int _inputSize = urls.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // The urls are bound once, here, so every re-run of the flow uses the same SQL and the
        // same arguments. Later edits to the caller's list do not reach the query.
        for (String _item : urls) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        // The flow watches the AudioTrackEntity table and runs call again after each change to it,
        // emitting a fresh list. Nothing runs until the flow is collected.
        return CoroutinesRoom.createFlow(database, false, new String[]{"AudioTrackEntity"}, new Callable<List<AudioTrackEntity>>() {
            @Override
            public List<AudioTrackEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
                    final int _cursorIndexOfUri = CursorUtil.getColumnIndexOrThrow(_cursor, "uri");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
                    final int _cursorIndexOfCurrentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "currentTime");
                    final int _cursorIndexOfHeard = CursorUtil.getColumnIndexOrThrow(_cursor, "heard");
                    final int _cursorIndexOfDownloadable = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadable");
                    final int _cursorIndexOfStored = CursorUtil.getColumnIndexOrThrow(_cursor, "stored");
                    // Rows come back in whatever order SQLite returns them, not in the order of
                    // urls. A url with no row is simply absent, and listing a url twice does not
                    // duplicate its rows.
                    final List<AudioTrackEntity> _result = new ArrayList<AudioTrackEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AudioTrackEntity _item_1;
                        final String _tmpUrl;
                        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                        final String _tmpUri;
                        _tmpUri = _cursor.getString(_cursorIndexOfUri);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final long _tmpTotalTime;
                        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                        final long _tmpCurrentTime;
                        _tmpCurrentTime = _cursor.getLong(_cursorIndexOfCurrentTime);
                        final boolean _tmpHeard;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfHeard);
                        _tmpHeard = _tmp != 0;
                        final boolean _tmpDownloadable;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfDownloadable);
                        _tmpDownloadable = _tmp_1 != 0;
                        final boolean _tmpStored;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfStored);
                        _tmpStored = _tmp_2 != 0;
                        _item_1 = new AudioTrackEntity(_tmpUrl,_tmpUri,_tmpTitle,_tmpDescription,_tmpImage,_tmpTotalTime,_tmpCurrentTime,_tmpHeard,_tmpDownloadable,_tmpStored);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed on each run. The statement stays bound for the
                    // next re-run.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Every run of call shares this statement, so it is released only when the
                // callable is garbage-collected rather than after each query.
                _statement.release();
            }
        });
    }
}
