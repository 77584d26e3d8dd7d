/*
 * Gives a user's user info history as a flow of log lists. Each collection of the wrapper collects
 * the profile flow once, and its collector sends each profile's logs downstream as they arrive.
 */
package com.melnenix.maindata.features.profile.main.domain.usecase.userinfo

import usecases.GetProfileUseCase as GetProfile
import app.callbacks4.GetUserInfoHistory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import profile.model.Profile
import userinfo.UserInfoLog
import org.koin.core.annotation.Single

@Single
internal class DefaultGetUserInfoHistory(
    private val getProfile: GetProfile,
) : GetUserInfoHistory {
    /**
     * Only the profile lookup runs now. Logs are taken from profiles only when someone collects
     * the returned flow.
     */
    override suspend fun invoke(userId: String): Flow<List<UserInfoLog>> =
        UserInfoHistoryFlow(getProfile(userId))

    // Maps each emitted profile to its user info logs, failing when either is missing
    class UserInfoHistoryFlow(
        private val flow: Flow<Profile?>,
    ) : Flow<List<UserInfoLog>> {
        override suspend fun collect(collector: FlowCollector<List<UserInfoLog>>) {
            // The adapter wraps the downstream collector, so emissions keep the upstream order.
            flow.collect(UserInfoHistoryCollector(collector))
        }

        class UserInfoHistoryCollector(
            private val collector: FlowCollector<List<UserInfoLog>>,
        ) : FlowCollector<Profile?> {
            override suspend fun emit(value: Profile?) {
                // The safe call turns a null profile into null, and !! then throws
                // NullPointerException for it or for missing logs, ending collection.
                collector.emit(value?.userInfoLogs!!)
            }
        }
    }
}
