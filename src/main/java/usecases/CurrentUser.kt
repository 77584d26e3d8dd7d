package usecases

/**
 * Config read use case: the current user's id.
 */
interface CurrentUser {
    suspend operator fun invoke(): String
}
