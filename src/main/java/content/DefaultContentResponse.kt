/*
 * Serializable key/value pair; a missing field decodes to an empty string.
 */
package content

import kotlinx.serialization.Serializable

@Serializable
data class DefaultContentResponse(
    val key: String = "",
    val value: String = ""
)
