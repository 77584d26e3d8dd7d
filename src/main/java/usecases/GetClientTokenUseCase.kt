package usecases

/**
 * Config read use case: the stored client token.
 */
interface GetClientTokenUseCase {
    suspend operator fun invoke(): String
}
