/*
 * Koin singleton for the cancel-sync use case. It hands the call straight to the profile sync
 * scheduler and adds no logic of its own.
 */
package com.melnenix.maindata.features.profile.main.domain.usecase

import org.koin.core.annotation.Single
import sync.SyncProfileScheduler
import usecases.CancelSyncProfileUseCase

@Single
class DefaultCancelSyncProfile (
    private val syncProfileScheduler: SyncProfileScheduler
) : CancelSyncProfileUseCase {

    override suspend fun invoke() {
        return syncProfileScheduler.cancelSync()
    }

}
