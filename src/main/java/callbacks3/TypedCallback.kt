package callbacks3

import model.ServerExperiments

/**
 * Stores the experiments fetched from the server.
 */
fun interface TypedCallback {
    suspend operator fun invoke(experiments: ServerExperiments)
}
