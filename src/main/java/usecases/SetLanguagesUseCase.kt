package usecases

import models.Language

/**
 * Session write use case; LoginApi stores the login's languages through it.
 */
interface SetLanguagesUseCase {
    suspend operator fun invoke(languages: List<Language>)
}
