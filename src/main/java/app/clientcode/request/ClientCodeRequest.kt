/*
 * Request payload holding an optional client id and domain, serialized by kotlinx.serialization
 * under the keys client_id and domain.
 */
package app.clientcode.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.BaseRequest

@Serializable
@SerialName("com.melnenix.features.clientCode.impl.data.remote.model.request.ClientCodeRequest")
data class ClientCodeRequest(
    @SerialName("client_id") val clientId: Int? = null,
    @SerialName("domain") val domain: String? = null
) : BaseRequest()
