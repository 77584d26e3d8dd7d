/*
 * Serializable wrapper for a list of Option values that decodes to an empty list when the field is
 * missing.
 */
package app.forms.response

import kotlinx.serialization.Serializable
import network.BaseResponse

@Serializable
data class DynamicOptionsResponse(
    val options: List<Option> = listOf()
) : BaseResponse()
