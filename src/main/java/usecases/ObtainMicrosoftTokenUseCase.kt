package usecases

/**
 * Profile use case: the Microsoft access token, or null when none can be had.
 */
interface ObtainMicrosoftTokenUseCase {
    suspend operator fun invoke(): String?
}
