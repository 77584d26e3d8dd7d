package domain

import result.AuthResult

/** The app's terms in the user's current language. */
interface GetAppLegalTerms {
    suspend operator fun invoke(): AuthResult<*>
}
