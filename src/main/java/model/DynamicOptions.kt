package model

import form.FieldOption

/**
 * The options a dynamic field's endpoint answered.
 */
data class DynamicOptions(
    val options: List<FieldOption>
)
