/*
 * Serializable coworker model decoded from JSON, with snake_case keys mapped to camelCase
 * properties through SerialName. Every property has a default, so absent keys decode to empty
 * strings, empty lists or zero. Flags such as followsMe, isAdmin and inVideoCall are held as Int,
 * not Boolean.
 */
package app.coworker

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import userinfo.response.UserInfoResponse

@Serializable
data class CoworkerResponse(
    val id: String = "",
    val guest: Int = 0,
    val image: String = "",
    val name: String = "",
    @SerialName("lastname")
    val lastName: String = "",
    @SerialName("follows_me")
    val followsMe: Int = 0,
    val follow: Int = 0,
    @SerialName("is_admin")
    val isAdmin: Int = 0,
    @SerialName("number_publications")
    val numberPublications: Int = 0,
    val areas: List<String> = emptyList(),
    @SerialName("block_type")
    val blockType: Int = 0,
    @SerialName("user_availability")
    val userAvailability: Int =0,
    @SerialName("in_videocall")
    val inVideoCall: Int = 0,
    @SerialName("user_info")
    val userInfo: List<UserInfoResponse> = emptyList(),
    val preregistered: Int = 0,
)
