/*
 * Sends an insert-or-update of user info through InformationRepository and returns either
 * SuccessResult(true) or an ErrorResult that carries the repository's error.
 */
package com.melnenix.features.profile.personalInfo.domain.usecase

import information.InformationRepository
import org.koin.core.annotation.Single
import result.AuthResult
import usecases.UpsertUserInfoUseCase
import userinfo.UpsertUserInfo

@Single
class DefaultUpsertUserInfo(private val repository: InformationRepository) : UpsertUserInfoUseCase {
    override suspend operator fun invoke(data: UpsertUserInfo): AuthResult<*> {
        return when (val result = repository.upsertPersonalInfo(data)) {
            is AuthResult.ErrorResult<*> -> {
                AuthResult.ErrorResult<Boolean>(result.error)
            }

            is AuthResult.SuccessResult<*> -> {
                // Callers only ever get true back, and whatever data the repository returned is
                // dropped.
                AuthResult.SuccessResult(true)
            }
        }
    }
}
