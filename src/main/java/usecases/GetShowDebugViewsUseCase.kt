package usecases

/**
 * Config read use case; ConfigJavaHelper calls it blocking.
 */
interface GetShowDebugViewsUseCase {
    suspend operator fun invoke(): Boolean
}
