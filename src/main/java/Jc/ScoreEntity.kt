package Jc

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Score entry with its identifier, total and name.
 *
 * @property idScore Identifier of the score.
 * @property total   Total of the score.
 * @property name    Name of the score.
 */
@Serializable
@SerialName("com.melnenix.features.profile.main.data.datasource.local.entities.score.ScoreEntity")
data class ScoreEntity(

    val idScore: Int,

    val total: String,

    val name: String
)
