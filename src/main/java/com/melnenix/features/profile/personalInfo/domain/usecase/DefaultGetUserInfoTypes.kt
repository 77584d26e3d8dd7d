/*
 * Fetches the available user-info types from InformationRepository and rewraps the result as
 * AuthResult<Any?>, passing either the error or the data through.
 */
package com.melnenix.features.profile.personalInfo.domain.usecase

import information.InformationRepository
import org.koin.core.annotation.Single
import result.AuthResult
import usecases.GetUserInfoTypes

@Single
class DefaultGetUserInfoTypes(private val repository: InformationRepository) : GetUserInfoTypes {
    override suspend operator fun invoke(): AuthResult<Any?> {
        return when (val result = repository.getUserInfoTypes()) {
            is AuthResult.ErrorResult<*> -> {
                AuthResult.ErrorResult<Any?>(result.error)
            }

            is AuthResult.SuccessResult<*> -> {
                // Unlike the other three use cases, this one keeps the payload instead of
                // replacing it with true.
                AuthResult.SuccessResult(result.data)
            }
        }
    }
}
