package usecases

/**
 * Profile use case: takes the profile image from the Microsoft account; its result, or null when it fails.
 */
interface SyncMicrosoftProfileImageUseCase {
    suspend operator fun invoke(): String?
}
