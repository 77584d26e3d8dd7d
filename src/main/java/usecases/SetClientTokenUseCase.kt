package usecases

/**
 * Config write use case: stores the client token.
 */
interface SetClientTokenUseCase {
    suspend operator fun invoke(token: String)
}
