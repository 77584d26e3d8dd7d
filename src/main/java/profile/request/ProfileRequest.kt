/*
 * Defines a serializable request carrying one user id, encoded under the key user_id, with a fixed
 * serial name that acts as its type name when it is encoded polymorphically.
 */
package profile.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.BaseRequest

@Serializable
@SerialName("com.melnenix.features.profile.main.data.datasource.remote.model.request.ProfileRequest")
class ProfileRequest(
    @SerialName("user_id") val userId: String
) : BaseRequest() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileRequest) return false

        if (userId != other.userId) return false

        return true
    }

    /**
     * Hashes only userId, matching equals, so equal requests hash alike in sets and maps.
     */
    override fun hashCode(): Int {
        return userId.hashCode()
    }

    override fun toString(): String {
        return "ProfileRequest(userId=$userId)"
    }
}
