/*
 * Room migration from schema version 1 to 2 that adds a last_update TEXT column to cache, filling
 * existing rows with a fixed default.
 */
package com.melnenix.core.database.olddb.data;

import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

final class CacheMigration1To2 extends Migration {
    @Override
    public void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `cache` ADD COLUMN `last_update` TEXT DEFAULT '1656633601'");
    }

    public CacheMigration1To2() {
        super(1, 2);
    }
}
