package usecases

/**
 * Profile use case: the current user's profile from the legacy endpoint, or null when it fails.
 */
interface SyncProfileLegacy {
    suspend operator fun invoke(): String?
}
