package usecase

import result.AuthResult

/**
 * Gets a Microsoft access token for the signed-in user: the token on success, the credential error
 * otherwise.
 */
interface GetMicrosoftToken {
    suspend operator fun invoke(): AuthResult<Any?>
}
