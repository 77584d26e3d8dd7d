package usecase

import result.AuthResult

/** The Microsoft access token of the signed-in user (DefaultGetMicrosoftToken, through MSAL). */
interface GetMicrosoftToken {
    suspend operator fun invoke(): AuthResult<Any?>
}
