package form

/**
 * The options handed to a dynamic field once loaded.
 */
data class DynamicResult(
    val options: List<FieldOption>
)
