package usecases

/**
 * Config read use case: the stored client identifier.
 */
interface GetClientIdentifierUseCase {
    suspend operator fun invoke(): String
}
