package usecases

/**
 * Session write use case; LoginApi stores the login's session id through it.
 */
interface SetSessionIdUseCase {
    suspend operator fun invoke(sessionId: String?)
}
