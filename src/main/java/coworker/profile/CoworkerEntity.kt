package coworker.profile

import com.melnenix.features.profile.main.api.model.coworker.BlockType
import com.melnenix.features.profile.main.api.model.coworker.UserAvailable
import kotlinx.serialization.Serializable
import profile.userinfo.UserInfoEntity

/**
 * A coworker as the stored profile keeps it (a skill's validators in SkillEntity);
 * profile.mapper.ProfileMapper converts it to and from the Coworker the screens use.
 */
@Serializable
data class CoworkerEntity(
    val id: String,
    val guest: Boolean,
    val image: String,
    val name: String,
    val lastName: String,
    val followsMe: Boolean,
    val follow: Boolean,
    val isAdmin: Boolean,
    val numberPublications: Int,
    val areas: List<String>,
    val blockType: BlockType,
    val userAvailability: UserAvailable,
    val inVideoCall: Boolean,
    val userInfo: List<UserInfoEntity>,
    val preregistered: Boolean,
)
