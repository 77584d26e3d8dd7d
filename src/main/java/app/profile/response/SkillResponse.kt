package app.profile.response

import app.coworker.CoworkerResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire model for one skill or competence of a profile: validated is 1 once validated, and
 * validations lists the co-workers who validated it.
 */
@Serializable
data class SkillResponse(
    @SerialName("id") val id: String = "",
    @SerialName("name") val name: String = "",
    @SerialName("validated") val validated: Int = 0,
    @SerialName("validations") val validations: List<CoworkerResponse> = emptyList(),
)
