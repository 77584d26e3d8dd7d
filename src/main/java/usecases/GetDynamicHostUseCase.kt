package usecases

/**
 * Config read use case; ConfigJavaHelper calls it blocking.
 */
interface GetDynamicHostUseCase {
    suspend operator fun invoke(): String
}
