package app.dto

import kotlinx.serialization.Serializable

/**
 * The stored profile's score: the activities that add to the total, those that don't, and the
 * total; app.mapping2.ConfigMappingKt converts it to and from ScoreProfile2.
 */
@Serializable
data class ConfigModel(
    val activitySum: List<ClientModel>,
    val activityNoSum: List<ClientModel>,
    val totalScore: Int,
)
