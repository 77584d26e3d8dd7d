/*
 * Builds one SQLCipher-encrypted Room database per process for profile rows, lazily and under a
 * lock, encrypted with the passphrase from the first getDatabase call.
 */
package com.melnenix.features.profile.main.data.datasource.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.profile.data.ProfileDataDao
import profile.entity.ProfileDataEntity
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

@Database(
    entities = [ProfileDataEntity::class],
    version = 1,
    exportSchema = false
)
abstract class ProfileDatabase : RoomDatabase() {
    abstract fun getProfileDao(): ProfileDataDao

    companion object {
        @Volatile
        private var INSTANCE: ProfileDatabase? = null

        fun getDatabase(context: Context, passphrase: String): ProfileDatabase {
            // Runs on every call, before the instance check, so the native cipher code is loaded
            // before any open.
            System.loadLibrary("sqlcipher")
            return INSTANCE ?: synchronized(this) {
                // Rechecked under the lock so threads that waited do not build a second instance.
                // Passphrases from later calls are ignored.
                INSTANCE?.let { return it }
                val factory = SupportOpenHelperFactory(passphrase.toByteArray())
                Room.databaseBuilder(
                    context.applicationContext,
                    ProfileDatabase::class.java,
                    "profile.db"
                )
                    .openHelperFactory(factory)
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
