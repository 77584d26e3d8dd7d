/*
 * Holds the parent reference nested in UserInfoResponse, mapped from snake_case keys by
 * kotlinx.serialization.
 */
package userinfo.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so missing keys decode to an empty string or zero.
 */
@Serializable
@SerialName("com.melnenix.features.profile.main.data.datasource.remote.model.response.userinfo.UserInfoParentResponse")
data class UserInfoParentResponse(
    @SerialName("parent_id") val parentId: String = "",
    @SerialName("parent_name") val parentName: String = "",
    @SerialName("parent_order") val parentOrder: Int = 0
)
