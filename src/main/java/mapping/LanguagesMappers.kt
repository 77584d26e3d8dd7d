package mapping

import app.config2.LanguagesPreferences

/**
 * The keys of the stored languages, in their stored order.
 */
fun LanguagesPreferences.toLanguageList(): List<String> = languages.map { it.key }
