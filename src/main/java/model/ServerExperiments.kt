package model

/**
 * The experiments the server hands out, one group per app package.
 */
data class ServerExperiments(
    val groups: List<ServerExperimentGroup>
)
