package model

/**
 * The items of a list, in the order the API sent them.
 */
data class ItemList(
    val items: List<Item>
)
