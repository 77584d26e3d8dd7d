/*
 * Holds a serializable request pairing a user info id with a security code, encoded under
 * snake_case keys.
 */
package profile.personalinfo.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.BaseRequest

@Serializable
@SerialName("com.example.features.profile.personalInfo.data.datasource.remote.model.request.VerifyUserInfoRequest")
class VerifyUserInfoRequest : BaseRequest {
    @SerialName("user_info_id") private val userInfoId: Int
    @SerialName("security_code") private val securityCode: String

    /**
     * Both private fields are set once here, so a request cannot change after construction.
     */
    constructor(userInfoId: Int, securityCode: String) : super() {
        this.userInfoId = userInfoId
        this.securityCode = securityCode
    }
}
