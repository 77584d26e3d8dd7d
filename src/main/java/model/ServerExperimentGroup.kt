package model

/**
 * One app package's experiments: each flag's value and the ids of the users who see the
 * developer values.
 */
data class ServerExperimentGroup(
    val packageId: String,
    val experiments: Map<String, Int>,
    val developers: List<String>
)
