package datasource

import result.AuthResult

/**
 * The experiments as the server hands them out; a success carries them as its data.
 */
interface ExperimentsRemoteDatasource {
    suspend fun getServerExperiments(): AuthResult<Any?>
}
