/*
 * Fetches the raw profile of the current user from the repository and turns the result into a
 * nullable string, so callers get null for any error.
 */
package com.melnenix.maindata.features.profile.main.domain.usecase

import usecases.SyncProfileLegacy
import org.koin.core.annotation.Single
import profile3.ProfileRepository
import result.AuthResult
import usecases.CurrentUser as GetCurrentUserUseCase

@Single
class DefaultSyncProfileLegacy(
    private val repository: ProfileRepository,
    private val getCurrentUser: GetCurrentUserUseCase
) : SyncProfileLegacy {
    override suspend fun invoke(): String? {
        // The current user is resolved first and passed as the key, and the error details are
        // dropped.
        return when (val result = repository.getProfileRaw(getCurrentUser())) {
            is AuthResult.ErrorResult -> null
            is AuthResult.SuccessResult -> result.data
        }
    }
}
