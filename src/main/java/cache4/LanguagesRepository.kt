package cache4

import app.language.Language2
import app.language2.LanguageKt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import usecases.GetLanguagesUseCase

/**
 * The client's default language: the one its stored language list marks as default
 * (LanguagesUseCases.getCurrentLanguage, which LanguageManager takes as the default language); it
 * emits nothing while no list is stored or none is marked.
 */
class LanguagesRepository(private val getLanguages: GetLanguagesUseCase) {
    fun flow(): Flow<Language2> = getLanguages().mapNotNull { preferences ->
        preferences?.languages?.firstOrNull { it.isDefault }?.let { LanguageKt.parseLanguage(it.key) }
    }
}
