/*
 * Serializable skill holding an id, a name, a validated flag and a list of CoworkerEntity values;
 * no field has a default.
 */
package app.profile.skill

import coworker.profile.CoworkerEntity
import kotlinx.serialization.Serializable

@Serializable
data class SkillEntity(
    val id: String,
    val name: String,
    val validated: Boolean,
    val validations: List<CoworkerEntity>
)
