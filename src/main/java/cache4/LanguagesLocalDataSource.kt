package cache4

import app.language.Language2
import app.language2.LanguageKt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import usecases.GetLanguagesUseCase

/**
 * The client's default language: the one its stored language list marks as default, or null while
 * no list is stored or none is marked (LanguagesUseCases.getDefaultLanguage).
 */
class LanguagesLocalDataSource(private val getLanguages: GetLanguagesUseCase) {
    fun flow(): Flow<Language2?> = getLanguages().map { preferences ->
        preferences?.languages?.firstOrNull { it.isDefault }?.let { LanguageKt.parseLanguage(it.key) }
    }
}
