/*
 * Fetches a profile through the repository. The first argument is what the CurrentUser use case
 * returns, followed by the requested user id. The repository's AuthResult is returned unchanged,
 * so callers see its success or error as it is.
 */
package com.melnenix.maindata.features.profile.main.domain.usecase

import usecases.CurrentUser as GetCurrentUserUseCase
import org.koin.core.annotation.Single
import profile3.ProfileRepository
import result.AuthResult
import usecases.FetchProfileUseCase

@Single
class DefaultFetchProfile (
    private val repository: ProfileRepository,
    private val getCurrentUser: GetCurrentUserUseCase
) : FetchProfileUseCase {

    override suspend fun invoke(
        requestedUserId: String
    ): AuthResult<Unit> {
        return repository.fetchProfile(
            getCurrentUser(),
            requestedUserId
        )
    }

}
