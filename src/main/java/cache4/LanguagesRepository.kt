package cache4

import app.language.Language2
import app.language2.LanguageKt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull
import usecases.GetCurrentLanguageUseCase

/**
 * The language the user chose, as stored in the config (LanguagesUseCases.getCurrentLanguage); it
 * emits nothing while none is stored.
 */
class LanguagesRepository(private val getCurrentLanguage: GetCurrentLanguageUseCase) {
    fun flow(): Flow<Language2> = getCurrentLanguage().mapNotNull { code ->
        code?.takeIf { it.isNotEmpty() }?.let { LanguageKt.parseLanguage(it) }
    }
}
