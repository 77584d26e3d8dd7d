/*
 * Room migration from schema version 1 to 2 that adds a uri column and a stored column to
 * AudioTrackEntity.
 */
package com.melnenix.core.media.audioplayer.data.source.local;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class AudioTrackMigration1To2 extends Migration {
    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // SQLite allows adding a NOT NULL column only with a non-null default, so existing rows
        // receive '' for uri and 0 for stored.
        db.execSQL("ALTER TABLE `AudioTrackEntity` ADD COLUMN `uri` TEXT NOT NULL DEFAULT ''");
        db.execSQL("ALTER TABLE `AudioTrackEntity` ADD COLUMN `stored` INTEGER NOT NULL DEFAULT 0");
    }

    public AudioTrackMigration1To2() {
        super(1, 2);
    }
}
