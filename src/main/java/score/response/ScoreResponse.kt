/*
 * Serializable score for a single activity; its id is read from the JSON key id_score.
 */
package score.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Here total is a String, unlike the integer total on the profile.
 */
@Serializable
@SerialName("com.melnenix.features.profile.main.data.datasource.remote.model.response.score.ScoreResponse")
data class ScoreResponse(
    @SerialName("id_score") val idScore: Int = 0,
    val total: String = "",
    val name: String = "",
)
