/*
 * Schedules a profile sync for the requested user over the given duration. The current user id
 * passed along is what the CurrentUser use case returns when invoke runs. The scheduler does the
 * rest.
 */
package com.melnenix.maindata.features.profile.main.domain.usecase

import usecases.CurrentUser as GetCurrentUserUseCase
import kotlin.time.Duration
import org.koin.core.annotation.Single
import sync.SyncProfileScheduler
import usecases.SyncProfileUseCase

@Single
class DefaultSyncProfile (
    private val syncProfileScheduler: SyncProfileScheduler,
    private val getCurrentUser: GetCurrentUserUseCase
) : SyncProfileUseCase {

    override suspend fun invoke(
        requestedUserId: String,
        duration: Duration
    ) {
        return syncProfileScheduler.scheduleSync(
            currentUserId = getCurrentUser(),
            requestedUserId = requestedUserId,
            duration = duration
        )
    }

}
