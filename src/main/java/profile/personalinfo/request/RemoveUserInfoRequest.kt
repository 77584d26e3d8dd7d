/*
 * Request body naming one user info entry to delete by its user_info_id.
 */
package profile.personalinfo.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.BaseRequest

@Serializable
data class RemoveUserInfoRequest(
    @SerialName("user_info_id")
    val userInfoId: Int
) : BaseRequest()
