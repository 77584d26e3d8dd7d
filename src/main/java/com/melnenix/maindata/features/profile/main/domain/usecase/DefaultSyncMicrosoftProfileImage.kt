/*
 * Triggers the repository's sync of the Microsoft profile image and reduces its AuthResult to a
 * nullable string. It returns the success data, or null on an error result.
 */
package com.melnenix.maindata.features.profile.main.domain.usecase

import org.koin.core.annotation.Single
import profile3.ProfileRepository
import result.AuthResult
import usecases.SyncMicrosoftProfileImageUseCase

@Single
class DefaultSyncMicrosoftProfileImage (
    private val repository: ProfileRepository
) : SyncMicrosoftProfileImageUseCase {

    override suspend fun invoke(): String? {
        return when (val microsoftTokenResult = repository.syncMicrosoftProfileImage()) {
            is AuthResult.ErrorResult -> null
            is AuthResult.SuccessResult -> microsoftTokenResult.data
        }
    }

}
