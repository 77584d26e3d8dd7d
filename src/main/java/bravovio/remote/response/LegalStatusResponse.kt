/*
 * Serializable date and accepted value; missing fields decode as an empty string and zero.
 */
package bravovio.remote.response

import kotlinx.serialization.Serializable

@Serializable
data class LegalStatusResponse(
    val date: String = "",
    val accepted: Int = 0,
)
