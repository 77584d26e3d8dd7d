package usecases

/**
 * Session write use case; LoginApi stores the chosen idiom through it.
 */
interface SetCurrentLanguageUseCase {
    suspend operator fun invoke(language: String)
}
