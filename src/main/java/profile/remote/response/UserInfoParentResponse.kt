/*
 * Describes one parent entry (id, name and numeric order), mapped from snake_case JSON keys by
 * kotlinx.serialization.
 */
package profile.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent fields decode to empty strings and an order of 0.
 */
@Serializable
@SerialName("com.melnenix.features.profile.personalInfo.data.datasource.remote.model.response.UserInfoParentResponse")
data class UserInfoParentResponse(
    @SerialName("parent_id") val parentId: String = "",
    @SerialName("parent_name") val parentName: String = "",
    @SerialName("parent_order") val parentOrder: Int = 0
)
