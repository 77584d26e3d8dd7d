/*
 * Declares a serializable request with no fields of its own, told apart from other requests only
 * by its fixed serial name.
 */
package profile.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.BaseRequest

@Serializable
@SerialName("com.melnenix.features.profile.main.data.datasource.remote.model.request.SyncMicrosoftPictureRequest")
class SyncMicrosoftPictureRequest : BaseRequest()
