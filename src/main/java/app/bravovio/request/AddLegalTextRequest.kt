package app.bravovio.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import network.BaseRequest

/**
 * The user's answer to one legal text version: accepted is 1 for yes and 0 for no.
 */
@Serializable
data class AddLegalTextRequest(
    val accepted: Int,
    @SerialName("version_id")
    val versionId: String
) : BaseRequest()
