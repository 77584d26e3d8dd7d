/*
 * Serializable main tab settings: a type code and menu visibility.
 */
package app.config2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both fields are required when decoding.
 */
@Serializable
@SerialName("com.melnenix.core.config.data.local.model.TabMainPreferences")
data class TabMainPreferences(
    val type: Int,
    val menuIsVisible: Boolean
)
