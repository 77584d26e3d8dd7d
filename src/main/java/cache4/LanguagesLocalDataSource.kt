package cache4

import app.language.Language2
import app.language2.LanguageKt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import usecases.GetCurrentLanguageUseCase

/**
 * The language the user chose, as stored in the config (LanguagesUseCases.getDefaultLanguage, which
 * LanguageManager takes as the current language); null while none is stored, when LanguageManager
 * stores the device's.
 */
class LanguagesLocalDataSource(private val getCurrentLanguage: GetCurrentLanguageUseCase) {
    fun flow(): Flow<Language2?> = getCurrentLanguage().map { code ->
        code?.takeIf { it.isNotEmpty() }?.let { LanguageKt.parseLanguage(it) }
    }
}
