/*
 * Room database that exposes the AppConfigDao used to store experiment configs.
 */
package com.melnenix.library.experiments.data.local

import androidx.room.RoomDatabase
import app.config3.AppConfigDao

abstract class ExperimentsDatabase : RoomDatabase() {
    abstract fun getConfigDao(): AppConfigDao
}
