package domain

import result.AuthResult

/** The legal texts the user has answered. */
interface GetLegalTextsHistory {
    suspend operator fun invoke(userId: String): AuthResult<*>
}
