/*
 * Holds one string serialized under the name func_value; it has no default, so decoding fails
 * without it.
 */
package app.forms.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FuncResponse(
    @SerialName("func_value")
    val funcValue: String
)
