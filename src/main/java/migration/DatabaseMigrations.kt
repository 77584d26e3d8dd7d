package migration

import androidx.room.migration.Migration

/**
 * The hand-written migrations of the old database. Its one schema step so far (1 to 2, the cache's
 * last_update column) is registered by OldDatabase_Impl itself, so none is added here.
 */
object DatabaseMigrations {
    @JvmStatic
    fun migrations(): Array<Migration> = emptyArray()
}
