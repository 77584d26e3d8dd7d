/*
 * Holds an id, title and versions; missing keys decode to empty defaults.
 */
package bravovio.remote.response

import kotlinx.serialization.Serializable

@Serializable
data class LegalHistoryResponse(
    val id: String = "",
    val title: String = "",
    val versions: List<LegalVersionResponse> = emptyList()
)
