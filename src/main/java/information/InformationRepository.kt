/*
 * Suspending calls that list information types and that remove, upsert or verify an entry by
 * security code; each returns an untyped AuthResult.
 */
package information

import result.AuthResult
import userinfo.UpsertUserInfo

/** The user's personal-information entries on the server (DefaultInformationRepository). */
interface InformationRepository {
    suspend fun getUserInfoTypes(): AuthResult<*>

    suspend fun removePersonalInfo(userInfoId: Int): AuthResult<*>

    suspend fun upsertPersonalInfo(userInfoUpsert: UpsertUserInfo): AuthResult<*>

    suspend fun verifyPersonalInfo(userInfoId: Int, securityCode: String): AuthResult<*>
}
