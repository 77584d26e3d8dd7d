/*
 * Wraps the shared cancel-sync use case behind this package's own type.
 */
package com.melnenix.features.profile.mycards.domain.usecase

import org.koin.core.annotation.Single
import usecases.CancelSyncProfileUseCase as CancelSyncProfile2

@Single
class CancelSyncProfile(
    private val cancelSyncProfile: CancelSyncProfile2
) {
    /**
     * Suspends until the delegate returns.
     */
    suspend operator fun invoke() {
        cancelSyncProfile.invoke()
    }
}
