package usecases

import kotlin.time.Duration

/**
 * Profile use case: syncs the requested user's profile in the background every given duration.
 */
interface SyncProfileUseCase {
    suspend operator fun invoke(requestedUserId: String, duration: Duration)
}
