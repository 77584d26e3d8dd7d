/*
 * Gets a profile Flow from the repository, passing what the CurrentUser use case returns and the
 * requested user id. The current user is read once, when invoke runs, not on each emission. The
 * flow may emit null.
 */
package com.melnenix.maindata.features.profile.main.domain.usecase

import usecases.CurrentUser as GetCurrentUserUseCase
import kotlinx.coroutines.flow.Flow
import profile.model.Profile
import org.koin.core.annotation.Single
import profile3.ProfileRepository
import usecases.GetProfileUseCase

@Single
class DefaultGetProfile (
    private val repository: ProfileRepository,
    private val getCurrentUser: GetCurrentUserUseCase
) : GetProfileUseCase {

    override suspend fun invoke(
        requestedUserId: String
    ): Flow<Profile?> {
        return repository.getProfile(
            getCurrentUser(),
            requestedUserId
        )
    }

}
