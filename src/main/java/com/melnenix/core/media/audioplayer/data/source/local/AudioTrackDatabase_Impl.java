/*
 * Room database implementation for the AudioTrackEntity table, which has ten columns keyed by url.
 * getAudioTrackDao hands out one DAO built on first use. createOpenHelper builds a RoomOpenHelper
 * at schema version 2; its delegate creates the table and stamps the identity hash, checks the
 * live schema against the expected column set and relays lifecycle events to callbacks.
 * AudioTrackMigration1To2 upgrades version-1 files to that schema, and clearAllTables wipes the
 * rows.
 */
package com.melnenix.core.media.audioplayer.data.source.local;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.audio.db.AudioTrackDao;
import app.audio.db.AudioTrackDaoImpl;

import androidx.room.migration.Migration;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AudioTrackDatabase_Impl extends AudioTrackDatabase {
    /**
     * Volatile, so a DAO published under the lock is seen whole by threads that read it without
     * locking.
     */
    private volatile AudioTrackDao audioTrackDao;

    @Override
    public AudioTrackDao getAudioTrackDao() {
        AudioTrackDao audioTrackDao;
        // A non-null value is returned at once, without synchronizing.
        AudioTrackDao audioTrackDao2 = this.audioTrackDao;
        if (audioTrackDao2 != null) {
            return audioTrackDao2;
        }
        synchronized (this) {
            // Re-checked under the lock, because another thread may have created the DAO after the
            // first read; this keeps exactly one AudioTrackDaoImpl.
            if (this.audioTrackDao == null) {
                this.audioTrackDao = new AudioTrackDaoImpl(this);
            }
            audioTrackDao = this.audioTrackDao;
        }
        return audioTrackDao;
    }

    @Override
    protected androidx.room.InvalidationTracker createInvalidationTracker() {
        // Queries observing AudioTrackEntity are invalidated on writes to it; there are no shadow
        // tables or views.
        return new androidx.room.InvalidationTracker(this, new HashMap(0), new HashMap(0), "AudioTrackEntity");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration definitionRegistry) {
        // Delegate(2) matches the target version of AudioTrackMigration1To2. The first hash must
        // be the one that createAllTables writes, or RoomOpenHelper reports a schema mismatch on
        // open.
        return definitionRegistry.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(definitionRegistry.context).name(definitionRegistry.name).callback(new RoomOpenHelper(definitionRegistry, new RoomOpenHelper.Delegate(2) {
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                Map hashMap = new HashMap(10);
                // url is the primary key at position 1, with notNull true; columns passing false,
                // description and image, may hold null.
                hashMap.put("url", new TableInfo.Column("url", "TEXT", true, 1, null, 1));
                // Example: a version-1 file gains uri with DEFAULT '' and stored with DEFAULT 0 in
                // the migration, and the defaults "''" and "0" here match those texts, so
                // validation after the upgrade succeeds.
                hashMap.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, "''", 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                hashMap.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                hashMap.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                hashMap.put("totalTime", new TableInfo.Column("totalTime", "INTEGER", true, 0, null, 1));
                hashMap.put("currentTime", new TableInfo.Column("currentTime", "INTEGER", true, 0, null, 1));
                // The INTEGER columns heard and downloadable are NOT NULL with no default, so
                // every insert must supply them.
                hashMap.put("heard", new TableInfo.Column("heard", "INTEGER", true, 0, null, 1));
                hashMap.put("downloadable", new TableInfo.Column("downloadable", "INTEGER", true, 0, null, 1));
                hashMap.put("stored", new TableInfo.Column("stored", "INTEGER", true, 0, "0", 1));
                TableInfo expected = new TableInfo("AudioTrackEntity", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existing = TableInfo.read(db, "AudioTrackEntity");
                // TableInfo equality covers columns, foreign keys and indices; both of the latter
                // sets are empty here.
                if (expected.equals(existing)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // A false result makes the open fail, with the expected and the found descriptions
                // in the error.
                return new RoomOpenHelper.ValidationResult(false, "AudioTrackEntity(com.melnenix.core.media.audioplayer.data.source.local.entities.AudioTrackEntity).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The database reference is assigned first, because tracker initialisation and the
                // callbacks depend on it.
                AudioTrackDatabase_Impl.this.mDatabase = db;
                AudioTrackDatabase_Impl.this.internalInitInvalidationTracker(db);
                List list = AudioTrackDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    for (RoomDatabase.Callback callback : (List<RoomDatabase.Callback>) list) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // This DDL must stay identical in columns, types, nullability and defaults to the
                // TableInfo built in onValidateSchema.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AudioTrackEntity` (`url` TEXT NOT NULL, `uri` TEXT NOT NULL DEFAULT '', `title` TEXT NOT NULL, `description` TEXT, `image` TEXT, `totalTime` INTEGER NOT NULL, `currentTime` INTEGER NOT NULL, `heard` INTEGER NOT NULL, `downloadable` INTEGER NOT NULL, `stored` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`url`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash is what later opens compare against the hash passed to
                // RoomOpenHelper.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3a3b482c282ee63b478dd5befc5ffddb')");
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
                // Clears any FTS sync triggers once migrations have run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Dropping the table discards all tracks; callbacks are then notified through
                // onDestructiveMigration.
                db.execSQL("DROP TABLE IF EXISTS `AudioTrackEntity`");
                List list = AudioTrackDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Callbacks see onCreate only when the file is first created, not when it is
                // opened again.
                List list = AudioTrackDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        ((RoomDatabase.Callback) it.next()).onCreate(db);
                    }
                }
            }
        }, "3a3b482c282ee63b478dd5befc5ffddb", "3546dd633d961141862fa5e8c550a9b3")).build());
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> map) {
        List<Migration> arrayList = new ArrayList<>();
        // The returned list holds just this manual migration; the spec map argument is ignored.
        arrayList.add(new AudioTrackMigration1To2());
        return arrayList;
    }

    @Override
    public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    // Room's clearAllTables: deletes every row of AudioTrackEntity in one transaction.
    @Override
    public void clearAllTables() {
        // Guards against running this blocking delete on the main thread, unless main-thread
        // queries are allowed.
        super.assertNotMainThread();
        final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // The delete happens inside the transaction, so it commits only once
            // setTransactionSuccessful has been called.
            _db.execSQL("DELETE FROM `AudioTrackEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full WAL checkpoint and VACUUM reclaim space after the delete. VACUUM is skipped
            // while an outer transaction is still open, since SQLite refuses it there.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map getRequiredTypeConverters() {
        HashMap map = new HashMap<>();
        // The converters needed by AudioTrackDaoImpl are registered under the DAO class.
        map.put(AudioTrackDao.class, AudioTrackDaoImpl.getRequiredConverters());
        return map;
    }
}
