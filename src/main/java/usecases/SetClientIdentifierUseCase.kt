package usecases

/**
 * Config write use case: stores the client identifier.
 */
interface SetClientIdentifierUseCase {
    suspend operator fun invoke(identifier: String)
}
