/*
 * Room database, at schema version 1, holding five log entity tables. Room generates each abstract
 * DAO accessor.
 */
package com.melnenix.obbetor.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import db.logs.ApplicationLogDao
import db.logs.DeviceLogDao
import db.logs.ManualLogDao
import db.logs.NetworkLogDao
import db.logs.ServiceLogDao
import app.logging.ApplicationLogEntity
import app.logging.DeviceLogEntity
import app.logging.ManualLogEntity
import app.logging.NetworkLogEntity
import app.logging.ServiceLogEntity

/**
 * Changing any listed entity's schema needs a higher version and a migration; otherwise Room fails
 * to open an existing database file.
 */
@Database(
    entities = [
        ServiceLogEntity::class,
        ManualLogEntity::class,
        ApplicationLogEntity::class,
        DeviceLogEntity::class,
        NetworkLogEntity::class
    ], version = 1
)
abstract class ObbetorDatabase : RoomDatabase() {
    abstract fun applicationLogDao(): ApplicationLogDao
    abstract fun deviceLogDao(): DeviceLogDao
    abstract fun manualLogDao(): ManualLogDao
    abstract fun networkLogDao(): NetworkLogDao
    abstract fun serviceLogDao(): ServiceLogDao

}
