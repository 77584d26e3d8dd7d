package dto

/**
 * One app package's node of the server's experiments file: its Android flags and the ids of its
 * developers.
 */
data class RemoteExperimentGroup(
    val packageId: String,
    val experiments: Map<String, Int>,
    val developers: List<String>
)
