/*
 * Wraps the shared profile fetch behind this package's own injectable type.
 */
package com.melnenix.features.profile.mycards.domain.usecase

import org.koin.core.annotation.Single
import result.AuthResult
import usecases.FetchProfileUseCase as FetchProfile2

@Single
class FetchProfile(
    private val fetchProfile: FetchProfile2
) {
    /**
     * Returns the delegate's AuthResult unchanged for the requested user.
     */
    suspend operator fun invoke(requestedUserId: String): AuthResult<*> {
        return fetchProfile.invoke(requestedUserId)
    }
}
