package usecases

/**
 * Profile use case: stops the background sync of the profile.
 */
interface CancelSyncProfileUseCase {
    suspend operator fun invoke()
}
