package skillstate

import com.melnenix.features.profile.main.api.model.coworker.Coworker

/**
 * A skill or competence of a profile as the screens hold it: whether it is validated and the
 * coworkers who validated it; mappers.HistoryStateMapper converts it to and from the stored
 * SkillEntity.
 */
data class SkillState(
    val id: String,
    val name: String,
    val isValidated: Boolean,
    val validations: List<Coworker>,
)
