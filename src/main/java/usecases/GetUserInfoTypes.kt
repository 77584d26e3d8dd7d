package usecases

import result.AuthResult

/** The kinds of personal-information entry the user may add. */
interface GetUserInfoTypes {
    suspend operator fun invoke(): AuthResult<*>
}
