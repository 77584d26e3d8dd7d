/*
 * Serializable request with no fields of its own, so it carries only what BaseRequest defines.
 */
package app.bravovio.request

import kotlinx.serialization.SerialName
import network.BaseRequest
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.melnenix.bravoVio.data.datasource.remote.model.request.LegalRequest")
class LegalRequest : BaseRequest()
