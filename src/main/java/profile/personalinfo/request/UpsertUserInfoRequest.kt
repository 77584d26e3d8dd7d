/*
 * Request body for one user info entry, carrying its type ids, text value and hidden flag under
 * snake_case keys.
 */
package profile.personalinfo.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.BaseRequest

@Serializable
data class UpsertUserInfoRequest(

    @SerialName("user_info_id")
    val userInfoId: Int?,

    @SerialName("type")
    val type: Int,

    @SerialName("id_type_user_info")
    val idTypeUserInfo: Int,

    @SerialName("value")
    val value: String,

    @SerialName("hidden")
    val hidden: Boolean
) : BaseRequest()
