/*
 * Holds one user info entry from the remote profile API. kotlinx.serialization maps the snake_case
 * JSON keys onto these properties. Every property has a default, so a key missing from the payload
 * takes that default instead of failing decoding, and the nested parent is built with no
 * arguments.
 */
package profile.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Flags such as hidden, verified and editableByUser are kept as Int values rather than Boolean.
 * hiddenEditable alone defaults to -1, so a missing key can be told apart from an explicit 0. The
 * class-level serial name sets the descriptor name, not any JSON key.
 */
@Serializable
@SerialName("com.melnenix.features.profile.personalInfo.data.datasource.remote.model.response.UserInfoResponse")
data class UserInfoResponse(
    @SerialName("user_info_id")
    val userInfoId: Int = 0,
    @SerialName("type")
    val type: Int = 0,
    @SerialName("title")
    val title: String = "",
    @SerialName("value")
    val value: String = "",
    @SerialName("hidden")
    val hidden: Int = 0,
    @SerialName("icon")
    val icon: String = "",
    @SerialName("key")
    val key: String = "",
    @SerialName("visible_to_user")
    val visibleToUser: Int = 0,
    @SerialName("editable_by_user")
    val editableByUser: Int = 0,
    @SerialName("order")
    val order: Int = 0,
    @SerialName("parent")
    val parent: UserInfoParentResponse = UserInfoParentResponse(),
    @SerialName("hidden_editable")
    val hiddenEditable: Int = -1,
    @SerialName("max_count")
    val maxCount: Int = 0,
    @SerialName("document_url")
    val documentUrl: String = "",
    @SerialName("document_id")
    val documentId: String = "",
    @SerialName("url")
    val url: String = "",
    @SerialName("id_type_user_info")
    val idTypeUserInfo: Int = 0,
    @SerialName("verified")
    val verified: Int = 0,
    @SerialName("verifiable")
    val verifiable: Int = 0,
    @SerialName("values")
    val values: List<DefaultContentResponse> = emptyList(),
    @SerialName("highlight_type")
    val highlightType: Int = 0
)
