/*
 * Describes the user profile payload as a kotlinx.serialization data class, mapping each
 * snake_case JSON key to a camelCase property through @SerialName. Nested objects and lists reuse
 * response types from the score, card, content, user info and document packages, so decoding a
 * profile decodes those too. Nearly every property has a default, so partial payloads still
 * decode.
 */
package app.profile.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import score.response.ScoreProfileResponse
import profile.card.CardResponse
import content.ExternalContentResponse
import userinfo.response.UserInfoResponse
import app.userinfo3.UserInfoLogResponse
import document.TermsResponse

/**
 * Yes/no flags are carried as Int rather than Boolean and mostly default to 0, but can_change_name
 * and can_change_photo default to 1, so a payload that omits them reads as permitted.
 * user_info_log is the one property without a default, so decoding fails when that key is absent.
 * Other lists fall back to empty, and score_detail falls back to a default-constructed
 * ScoreProfileResponse.
 */
@Serializable
data class ProfileResponse(
    @SerialName("id") val id: String = "",
    @SerialName("guest") val guest: Int = 0,
    @SerialName("name") val name: String = "",
    @SerialName("lastname") val lastName: String = "",
    @SerialName("image") val image: String = "",
    @SerialName("original_image") val originalImage: String = "",
    @SerialName("header") val header: String = "",
    @SerialName("skills") val skills: List<SkillResponse> = emptyList(),
    @SerialName("competences") val competences: List<SkillResponse> = emptyList(),
    @SerialName("areas") val areas: List<String> = emptyList(),
    @SerialName("user_info") val userInfo: List<UserInfoResponse> = emptyList(),
    @SerialName("follows_me") val followsMe: Int = 0,
    @SerialName("follow") val follow: Int = 0,
    @SerialName("num_follows_me") val numFollowsMe: Int = 0,
    @SerialName("num_follow") val numFollow: Int = 0,
    @SerialName("score_detail") val score: ScoreProfileResponse = ScoreProfileResponse(),
    @SerialName("documents") val documents: List<TermsResponse> = emptyList(),
    @SerialName("disable_private_chat") val disablePrivateChat: Int = 0,
    @SerialName("labor_enable") val laborEnable: Int = 0,
    @SerialName("convertibles_enabled") val convertiblesEnabled: Int = 0,
    @SerialName("has_assigned_awards") val hasAssignedAwards: Int = 0,
    @SerialName("security_pin") val securityPin: Int = 0,
    @SerialName("evaluated_enable") val evaluatedEnable: Int = 0,
    @SerialName("evaluator_enable") val evaluatorEnable: Int = 0,
    @SerialName("reviewer_enable") val reviewerEnable: Int = 0,
    @SerialName("cards") val cards: List<CardResponse> = emptyList(),
    @SerialName("can_change_name") val changeName: Int = 1,
    @SerialName("can_change_photo") val changePhoto: Int = 1,
    @SerialName("block_type") val blockType: Int = 0,
    @SerialName("blocked_me") val blockedMe: Int = 0,
    @SerialName("user_availability") val userAvailability: Int = 0,
    @SerialName("external_content") val externalContents: List<ExternalContentResponse> = emptyList(),
    @SerialName("user_info_log") val userInfoLogs: List<UserInfoLogResponse>,
    @SerialName("num_sign") val numSign: Int = 0,
    @SerialName("expenses") val expenses: Int = 0,
    @SerialName("user_has_mail") val userHasMail: Int = 0,
    @SerialName("preregistered") val preregistered: Int = 0,
    @SerialName("private_post_enable") val privatePostEnable: Int = 0
) {
    // The empty companion gives other code a place to attach extension functions, such as
    // factories, on ProfileResponse.Companion.
    companion object
}
