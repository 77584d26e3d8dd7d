package experiments

import model.ServerExperiments
import result.AuthResult

/**
 * Every method suspends; results are returned through the continuation.
 */
interface ExperimentsService {
    suspend fun getServerExperiments(): AuthResult

    suspend fun isDebug(): Boolean

    suspend fun isDeveloper(identifier: String): Boolean

    suspend fun isExperimentEnabled(experiment: String): Boolean

    suspend fun saveServerExperiments(serverExperiments: ServerExperiments)
}
