/*
 * Models one user info entry decoded by kotlinx.serialization, nesting a UserInfoParentResponse
 * for its parent and a list of DefaultContentResponse values. Each property maps an explicit
 * snake_case key, and its default lets that key be absent from the input.
 */
package userinfo.response

import content.DefaultContentResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name sets the descriptor name, while JSON keys come from the property
 * annotations. Most Int fields default to 0, but hiddenEditable defaults to -1, so an absent key
 * stays distinct from an explicit 0.
 */
@Serializable
@SerialName("com.melnenix.features.profile.main.data.datasource.remote.model.response.userinfo.UserInfoResponse")
data class UserInfoResponse(
    @SerialName("user_info_id") val userInfoId: Int = 0,
    @SerialName("type") val type: Int = 0,
    @SerialName("title") val title: String = "",
    @SerialName("value") val value: String = "",
    @SerialName("hidden") val hidden: Int = 0,
    @SerialName("icon") val icon: String = "",
    @SerialName("key") val key: String = "",
    @SerialName("visible_to_user") val visibleToUser: Int = 0,
    @SerialName("editable_by_user") val editableByUser: Int = 0,
    @SerialName("order") val order: Int = 0,
    @SerialName("parent") val parent: UserInfoParentResponse = UserInfoParentResponse(),
    @SerialName("hidden_editable") val hiddenEditable: Int = -1,
    @SerialName("max_count") val maxCount: Int = 0,
    @SerialName("document_url") val documentUrl: String = "",
    @SerialName("document_id") val documentId: String = "",
    @SerialName("url") val url: String = "",
    @SerialName("id_type_user_info") val idTypeUserInfo: Int = 0,
    @SerialName("verified") val verified: Int = 0,
    @SerialName("verifiable") val verifiable: Int = 0,
    @SerialName("values") val values: List<DefaultContentResponse> = emptyList(),
    @SerialName("highlight_type") val highlightType: Int = 0
)
