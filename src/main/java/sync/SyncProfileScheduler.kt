package sync

import kotlin.time.Duration

/**
 * Keeps a user's profile in sync in the background (DefaultSyncProfileScheduler schedules the
 * periodic fetch with WorkManager).
 */
interface SyncProfileScheduler {
    suspend fun scheduleSync(currentUserId: String, requestedUserId: String, duration: Duration)

    suspend fun cancelSync()
}
