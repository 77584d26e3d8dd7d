package usecases

/**
 * Config read use case: the visualizations counter of the app configuration.
 */
interface GetVisualizationsCounterUseCase {
    suspend operator fun invoke(): Int
}
