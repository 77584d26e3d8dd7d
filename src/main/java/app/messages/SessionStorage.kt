package app.messages

import app.collections.ReadOnlyStringMap
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's language and its texts (LanguageManager); AppSession reads them through it.
 */
interface SessionStorage {
    fun setLanguage(language: String)

    fun getStringsFlow(): StateFlow<ReadOnlyStringMap>

    fun getCurrentLanguage(): String

    /**
     * The supported language closest to the given code.
     */
    fun resolveLanguage(currentLang: String): String

    /**
     * Reloads the texts of the current language.
     */
    fun refreshStrings()

    fun getString(key: String): String
}
