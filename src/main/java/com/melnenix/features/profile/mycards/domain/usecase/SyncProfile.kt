/*
 * Forwards profile sync requests to the shared use case.
 */
package com.melnenix.features.profile.mycards.domain.usecase

import kotlin.time.Duration
import org.koin.core.annotation.Single
import usecases.SyncProfileUseCase as SyncProfile2

@Single
class SyncProfile(
    private val syncProfile: SyncProfile2
) {
    /**
     * Arguments pass through unchanged, so their meaning is defined by the delegate.
     */
    suspend operator fun invoke(requestedUserId: String, duration: Duration) {
        syncProfile.invoke(requestedUserId, duration)
    }
}
