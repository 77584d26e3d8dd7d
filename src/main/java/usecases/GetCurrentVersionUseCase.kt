package usecases

/**
 * Config read use case: the stored session version.
 */
interface GetCurrentVersionUseCase {
    suspend operator fun invoke(): String
}
