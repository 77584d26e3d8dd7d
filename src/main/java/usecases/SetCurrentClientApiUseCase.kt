package usecases

/**
 * Config write use case; ConfigJavaHelper calls it blocking.
 */
interface SetCurrentClientApiUseCase {
    suspend operator fun invoke(client: String)
}
