package cache4

import app.language.Language2
import app.language2.LanguageKt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import usecases.GetLanguagesUseCase

/**
 * The languages the client offers, from the list the server's configuration stored
 * (LanguagesUseCases.getLanguages); empty while none is stored.
 */
class LanguagesRemoteDataSource(private val getLanguages: GetLanguagesUseCase) {
    fun flow(): Flow<List<Language2>> = getLanguages().map { preferences ->
        preferences?.languages.orEmpty().map { LanguageKt.parseLanguage(it.key) }
    }
}
