/*
 * Holds one key/value pair of strings, decoded from JSON by kotlinx.serialization.
 */
package profile.remote.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If either key is missing, that field decodes to an empty string through its default.
 */
@Serializable
@SerialName("com.melnenix.features.profile.personalInfo.data.datasource.remote.model.response.DefaultContentResponse")
data class DefaultContentResponse(
    @SerialName("key")
    val key: String = "",
    @SerialName("value")
    val value: String = ""
)
