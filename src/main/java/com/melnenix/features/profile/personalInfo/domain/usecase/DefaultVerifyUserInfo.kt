/*
 * Submits a security code for one user-info entry through InformationRepository and maps the
 * outcome to SuccessResult(true) or to an ErrorResult carrying the repository's error.
 */
package com.melnenix.features.profile.personalInfo.domain.usecase

import information.InformationRepository
import org.koin.core.annotation.Single
import result.AuthResult
import usecases.VerifyUserInfo

@Single
class DefaultVerifyUserInfo(private val repository: InformationRepository) : VerifyUserInfo {
    override suspend operator fun invoke(userInfoId: Int, securityCode: String): AuthResult<*> {
        // Both arguments are forwarded as given, so an empty or malformed code is not rejected
        // here.
        return when (val result = repository.verifyPersonalInfo(userInfoId, securityCode)) {
            is AuthResult.ErrorResult<*> -> {
                AuthResult.ErrorResult<Boolean>(result.error)
            }

            is AuthResult.SuccessResult<*> -> {
                AuthResult.SuccessResult(true)
            }
        }
    }
}
