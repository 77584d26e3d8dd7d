package dto

/**
 * The package nodes read from the server's experiments file.
 */
data class RemoteExperimentGroups(
    val groups: List<RemoteExperimentGroup>
)
