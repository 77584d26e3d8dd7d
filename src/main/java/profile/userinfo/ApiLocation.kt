package profile.userinfo

import kotlinx.serialization.Serializable

/**
 * The stored parent (group) of a user-information entry: its id, name and order, as
 * data.mapper.LocationMapper copies them to and from UserInfoParent2.
 */
@Serializable
data class ApiLocation(
    val parentId: String,
    val parentName: String,
    val parentOrder: Int,
)
