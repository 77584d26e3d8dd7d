package usecases

import app.config.Language

/**
 * Config write use case: stores the client's languages.
 */
interface SetLanguagesUseCase {
    suspend operator fun invoke(languages: List<Language>)
}
