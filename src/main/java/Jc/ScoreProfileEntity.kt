/*
 * Serializable holder of two ScoreEntity lists and an integer total, encoded under a fixed serial
 * name.
 */
package Jc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.melnenix.features.profile.main.data.datasource.local.entities.score.ScoreProfileEntity")
data class ScoreProfileEntity(
    val activitySum: List<ScoreEntity>,
    val activityNoSum: List<ScoreEntity>,
    val totalScore: Int,
)
