/*
 * Holds one user's profile as a single immutable, serializable record that combines identity,
 * follow counts, permission flags and nested lists of skills, documents, cards, contents and info
 * logs.
 */
package profile.entity

import app.cards.entity.CardEntity
import app.content.ExternalContentEntity
import app.profile.skill.SkillEntity
import com.melnenix.features.profile.main.api.model.coworker.BlockType
import com.melnenix.features.profile.main.api.model.coworker.UserAvailable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.dto.ConfigModel
import entities.DocumentProfileEntity
import profile.userinfo.UserInfoEntity
import profile.userinfolog.UserInfoLogEntity

/**
 * The serial name is fixed and differs from this package, so moving or renaming the class keeps
 * the name, while editing the string changes it wherever kotlinx.serialization writes it. No
 * property has a default, so decoding fails if any key is missing. Property names are the
 * serialized keys, so renaming one breaks previously stored data.
 */
@Serializable
@SerialName("com.melnenix.features.profile.main.data.datasource.local.entities.ProfileEntity")
data class ProfileEntity(
    val id: String,
    val guest: Boolean,
    val name: String,
    val lastName: String,
    val image: String,
    val originalImage: String,
    val header: String,
    val skills: List<SkillEntity>,
    val competences: List<SkillEntity>,
    val areas: List<String>,
    val userInfo: List<UserInfoEntity>,
    val followsMe: Boolean,
    val follow: Boolean,
    val numFollowsMe: Int,
    val numFollow: Int,
    val score: ConfigModel,
    val documents: List<DocumentProfileEntity>,
    val disablePrivateChat: Boolean,
    val laborEnable: Boolean,
    val convertiblesEnabled: Boolean,
    val hasAssignedAwards: Boolean,
    val securityPin: Int,
    val evaluatedEnable: Boolean,
    val evaluatorEnable: Boolean,
    val reviewerEnable: Boolean,
    val cards: List<CardEntity>,
    val changeName: Boolean,
    val changePhoto: Boolean,
    val blockType: BlockType,
    val blockedMe: Boolean,
    val userAvailability: UserAvailable,
    val externalContents: List<ExternalContentEntity>,
    val userInfoLogs: List<UserInfoLogEntity>,
    val numSign: Int,
    val expenses: Boolean,
    val userHasMail: Boolean,
    val preregistered: Boolean,
    val privatePostEnable: Boolean
)
