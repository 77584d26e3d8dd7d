package usecases

/**
 * Config write use case: stores the dynamic host.
 */
interface SetDynamicHostUseCase {
    suspend operator fun invoke(host: String?)
}
