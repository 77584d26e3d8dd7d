/*
 * Serializable request body, based on BaseRequest, that carries one version identifier under the
 * serialized key version_id.
 */
package app.bravovio.request

import kotlinx.serialization.SerialName
import network.BaseRequest
import kotlinx.serialization.Serializable

/**
 * The class serial name identifies this type wherever BaseRequest subtypes are serialized
 * polymorphically.
 */
@Serializable
@SerialName("com.melnenix.bravoVio.data.datasource.remote.model.request.LegalDetailRequest")
data class LegalDetailRequest(
    @SerialName("version_id")
    val versionId: String
) : BaseRequest()
