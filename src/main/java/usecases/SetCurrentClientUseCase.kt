package usecases

/**
 * Config write use case; ConfigJavaHelper calls it blocking.
 */
interface SetCurrentClientUseCase {
    suspend operator fun invoke(client: String)
}
