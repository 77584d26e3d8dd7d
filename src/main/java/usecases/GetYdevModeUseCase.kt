package usecases

/**
 * Config read use case; ConfigJavaHelper calls it blocking.
 */
interface GetYdevModeUseCase {
    suspend operator fun invoke(): Boolean
}
