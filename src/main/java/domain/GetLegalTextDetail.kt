package domain

import result.AuthResult

/** One version of a legal text. */
interface GetLegalTextDetail {
    suspend operator fun invoke(versionId: String): AuthResult<*>
}
