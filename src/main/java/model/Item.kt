package model

/**
 * An item of a list, mapped from dto.ItemDto.
 */
data class Item(
    val id: Int,
    val name: String,
    val description: String
)
