package usecases

/**
 * Session write use case; LoginApi stores the session's version through it.
 */
interface SetCurrentVersionUseCase {
    suspend operator fun invoke(version: String)
}
