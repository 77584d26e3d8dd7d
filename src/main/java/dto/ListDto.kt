package dto

import kotlinx.serialization.Serializable

/**
 * A list of items as the API sends it; app.mapper3.ListMapper turns it into a model.ItemList.
 */
@Serializable
data class ListDto(
    val items: List<ItemDto> = emptyList()
)
