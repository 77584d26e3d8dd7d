package datasource

import model.ServerExperiments

/**
 * The experiments as last stored on the device, per app package.
 */
interface ExperimentsLocalDatasource {
    suspend fun isDeveloper(userId: String): Boolean

    suspend fun isExperimentEnabled(experiment: String): Boolean

    suspend fun saveServerExperiments(experiments: ServerExperiments)
}
