package data

import result.AuthResult

/**
 * The legal texts of the company and the user's answers to them (the data module's
 * DefaultBravoVioRepository).
 */
interface LegalTextsRepository {
    /** Records the answer (1 accepted, 0 not) to one legal text version. */
    suspend fun addLegalText(accepted: Int, versionId: String): AuthResult<*>

    /** The app's own terms in the given language, as the text the server keeps. */
    suspend fun getAppLegalTerms(lang: String): AuthResult<*>

    suspend fun getLegalTextVersion(versionId: String): AuthResult<*>

    /** Every legal text the user has answered, with its versions. */
    suspend fun userLegalText(): AuthResult<*>
}
