package usecases

/**
 * Session write use case; LoginApi stores the logged user's id through it.
 */
interface SetCurrentUserUseCase {
    suspend operator fun invoke(user: String)
}
