package usecases

/**
 * Config read use case: the current client.
 */
interface GetCurrentClientUseCase {
    suspend operator fun invoke(): String
}
