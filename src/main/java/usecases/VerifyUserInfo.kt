package usecases

import result.AuthResult

/** Checks the security code sent for one personal-information entry; success carries true. */
interface VerifyUserInfo {
    suspend operator fun invoke(userInfoId: Int, securityCode: String): AuthResult<*>
}
