/*
 * Request with no fields of its own, carrying only what BaseRequest holds.
 */
package profile.personalinfo.request

import kotlinx.serialization.Serializable
import network.BaseRequest

@Serializable
class UserInfoTypesRequest: BaseRequest()
