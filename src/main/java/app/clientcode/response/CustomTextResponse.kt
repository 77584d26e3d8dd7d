/*
 * Serializable response holding four text values, each mapped from a snake_case key such as
 * forgot_1 to a camelCase property.
 */
package app.clientcode.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to an empty string, so a missing key decodes as empty instead of
 * failing.
 */
@Serializable
@SerialName("com.melnenix.features.clientCode.impl.data.remote.model.response.CustomTextResponse")
data class CustomTextResponse(
    @SerialName("forgot_1") val forgot1: String = "",
    @SerialName("forgot_2") val forgot2: String = "",
    @SerialName("register_1") val register1: String = "",
    @SerialName("register_2") val register2: String = ""
)
