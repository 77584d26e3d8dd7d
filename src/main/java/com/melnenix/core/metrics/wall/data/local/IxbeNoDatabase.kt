/*
 * Room database holding group timestamps and wall metrics in two tables, each reached through its
 * own DAO accessor.
 */
package com.melnenix.core.metrics.wall.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import app.dao.GroupTimestampDao
import app.dao.WallMetricDao
import data.entity.GroupTimestampEntity
import data.entity.WallMetricEntity

/**
 * Raise the version when either entity's schema changes.
 */
@Database(entities = [GroupTimestampEntity::class, WallMetricEntity::class], version = 1)
abstract class IxbeNoDatabase : RoomDatabase() {
	abstract fun getGroupTimestampDao(): GroupTimestampDao
	abstract fun getWallMetricDao(): WallMetricDao
}
