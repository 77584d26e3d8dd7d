/*
 * Serializable decoration settings: three strings and a splash duration.
 */
package app.config2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serial name is fixed and independent of this package.
 */
@Serializable
@SerialName("com.melnenix.core.config.data.local.model.DecorationPreferences")
data class DecorationPreferences(
    val menuApp: String,
    // Spelling matches the stored key
    val backgroudApp: String,
    val splashApp: String,
    val splashAppDuration: Int
)
