/*
 * Holds one card as decoded by kotlinx.serialization, with snake_case JSON keys mapped onto
 * camelCase properties and nested content entries kept as a list.
 */
package profile.card

import content.DefaultContentResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a payload missing any key still decodes, giving empty strings,
 * zero or an empty list.
 */
@Serializable
@SerialName("com.melnenix.features.profile.main.data.datasource.remote.model.response.card.CardResponse")
public data class CardResponse(
    @SerialName("name") val name: String = "",
    @SerialName("image_url") val imageUrl: String = "",
    @SerialName("style") val style: Int = 0,
    @SerialName("code_type") val codeType: Int = 0,
    @SerialName("white_text") val whiteText: Int = 0,
    @SerialName("code_contents") val codeContents: List<DefaultContentResponse> = emptyList(),
    @SerialName("code_content_visible") val codeContentVisible: Int = 0,
    @SerialName("timestamp") val timestamp: Int = 0,
)
