/*
 * Serializable response that wraps one client object under the key client.
 */
package app.clientcode.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The default ClientResponse() makes client optional, so decoding still succeeds when that key is
 * absent.
 */
@Serializable
@SerialName("com.melnenix.features.clientCode.impl.data.remote.model.response.ClientCodeResponse")
data class ClientCodeResponse(
    @SerialName("client") val client: ClientResponse = ClientResponse()
)
