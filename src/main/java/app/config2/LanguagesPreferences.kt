/*
 * Serializable wrapper holding the list of language entries.
 */
package app.config2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No check limits how many entries are default.
 */
@Serializable
@SerialName("com.melnenix.core.config.data.local.model.LanguagesPreferences")
data class LanguagesPreferences(
    val languages: List<LanguagePreferences>
)
