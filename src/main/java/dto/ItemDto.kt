package dto

import kotlinx.serialization.Serializable

/**
 * An item as the API sends it; app.mapper3.ItemMapper turns it into a model.Item.
 */
@Serializable
data class ItemDto(
    val id: Int = 0,
    val name: String = "",
    val description: String = ""
)
