/*
 * Deletes one user-info entry through InformationRepository and reduces the outcome to a plain
 * success flag, so callers never see the success payload the repository returns.
 */
package com.melnenix.features.profile.personalInfo.domain.usecase

import information.InformationRepository
import org.koin.core.annotation.Single
import result.AuthResult
import usecases.DeleteUserInfo

@Single
class DefaultDeleteUserInfo(private val repository: InformationRepository) : DeleteUserInfo {
    override suspend operator fun invoke(userInfoId: Int): AuthResult<*> {
        return when (val result = repository.removePersonalInfo(userInfoId)) {
            is AuthResult.ErrorResult<*> -> {
                // Only the error is carried over, retyped as Boolean to match the success branch.
                AuthResult.ErrorResult<Boolean>(result.error)
            }

            is AuthResult.SuccessResult<*> -> {
                AuthResult.SuccessResult(true)
            }
        }
    }
}
