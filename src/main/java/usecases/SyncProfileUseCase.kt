package usecases

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * Profile use case: syncs the requested user's profile in the background every given duration
 * (by default every 15 minutes, the shortest period WorkManager repeats work at).
 */
interface SyncProfileUseCase {
    suspend operator fun invoke(requestedUserId: String, duration: Duration = 15.minutes)
}
