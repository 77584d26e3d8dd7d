package usecases

/**
 * Config write use case: shows or hides the debug views.
 */
interface SetShowDebugViewsUseCase {
    suspend operator fun invoke(show: Boolean)
}
