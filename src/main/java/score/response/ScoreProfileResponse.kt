/*
 * Serializable score profile: two per-activity score lists under the JSON keys sum and no_sum,
 * plus an integer total.
 */
package score.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Keys absent from the JSON decode to empty lists or zero.
 */
@Serializable
@SerialName("com.melnenix.features.profile.main.data.datasource.remote.model.response.score.ScoreProfileResponse")
data class ScoreProfileResponse(
    @SerialName("sum") val activitySum: List<ScoreResponse> = emptyList(),
    @SerialName("no_sum") val activityNoSum: List<ScoreResponse> = emptyList(),
    @SerialName("total") val totalScore: Int = 0
)
