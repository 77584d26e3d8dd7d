/*
 * Room database type whose only exposed accessor returns the cache DAO.
 */
package com.melnenix.core.database.olddb.data

import androidx.room.RoomDatabase
import dao.CacheDao

abstract class OldDatabase : RoomDatabase() {
    abstract fun getCacheDao(): CacheDao
}
