/*
 * One serializable language entry: a key and a default flag.
 */
package app.config2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing isDefault decodes as false.
 */
@Serializable
@SerialName("com.melnenix.core.config.data.local.model.LanguagePreferences")
data class LanguagePreferences(
    val key: String,
    val isDefault: Boolean = false
)
