package usecases

import result.AuthResult
import userinfo.UpsertUserInfo

/** Adds or changes one personal-information entry; success carries true. */
interface UpsertUserInfoUseCase {
    suspend operator fun invoke(data: UpsertUserInfo): AuthResult<*>
}
