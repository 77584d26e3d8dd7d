package usecases

/**
 * Config read use case: the current client's API address.
 */
interface GetCurrentClientApiUseCase {
    suspend operator fun invoke(): String
}
