/*
 * Serializable app entry; the JSON key url_store maps to urlStore, and both fields default to
 * empty.
 */
package content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ExternalAppResponse constructor(
    val identifier: String = "",
    @SerialName("url_store") val urlStore: String = "",
)
