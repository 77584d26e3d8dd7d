package app.languages

import app.language.Language2

/**
 * The app's localized strings: the languages it can show, the current and default languages'
 * strings loaded (persist), and a string by key.
 */
interface LanguagesRepository {
    val availableLanguages: List<Language2>

    suspend fun persist(currentLanguage: Language2, defaultLanguage: Language2)

    fun getString(key: String): String
}
