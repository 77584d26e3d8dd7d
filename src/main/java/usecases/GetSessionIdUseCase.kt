package usecases

/**
 * Config read use case: the stored session id.
 */
interface GetSessionIdUseCase {
    suspend operator fun invoke(): String
}
