/*
 * Serializable id, title and list of LegalStatusResponse entries, each defaulting to empty when
 * missing.
 */
package bravovio.remote.response

import kotlinx.serialization.Serializable

@Serializable
data class LegalVersionResponse(
    val id: String = "",
    val title: String = "",
    val responses: List<LegalStatusResponse> = emptyList(),
)
