package domain

import result.AuthResult

/** Records whether the user accepted one legal text version. */
interface UpdateLegalText {
    suspend operator fun invoke(accepted: Boolean, versionId: String): AuthResult<*>
}
