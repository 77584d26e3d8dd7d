/*
 * Serializable id and name pair; either field defaults to an empty string when absent.
 */
package app.forms.response

import kotlinx.serialization.Serializable

@Serializable
data class Option(
    val id: String = "",
    val name: String = ""
)
