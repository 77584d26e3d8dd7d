package usecases

/**
 * Config read use case: whether the interactive area is enabled.
 */
interface GetIsInteractiveUseCase {
    suspend operator fun invoke(): Boolean
}
