package usecases

import result.AuthResult

/** Deletes one personal-information entry of the current user; success carries true. */
interface DeleteUserInfo {
    suspend operator fun invoke(userInfoId: Int): AuthResult<*>
}
