/*
 * Turns a user's profile flow into a flow of that profile's user info lists. Collecting the outer
 * flow collects the profile flow once through an adapter collector, which sends each profile's
 * list downstream in order.
 */
package com.melnenix.maindata.features.profile.main.domain.usecase.userinfo

import usecases.GetProfileUseCase as GetProfile
import app.callbacks4.GetUserInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import profile.model.Profile
import profile.userinfo2.UserInfo2 as UserInfo
import org.koin.core.annotation.Single

@Single
internal class DefaultGetUserInfo(
    private val getProfile: GetProfile,
) : GetUserInfo {
    /**
     * Only the profile lookup runs here. No mapping happens until the returned flow is collected.
     */
    override suspend fun invoke(userId: String): Flow<List<UserInfo>> =
        UserInfoFlow(getProfile(userId))

    // Maps each emitted profile to its user info, failing when either is missing
    class UserInfoFlow(
        private val flow: Flow<Profile?>,
    ) : Flow<List<UserInfo>> {
        override suspend fun collect(collector: FlowCollector<List<UserInfo>>) {
            // Each collect makes a new adapter, so repeated collections do not share state.
            flow.collect(UserInfoCollector(collector))
        }

        class UserInfoCollector(
            private val collector: FlowCollector<List<UserInfo>>,
        ) : FlowCollector<Profile?> {
            override suspend fun emit(value: Profile?) {
                // A null profile or a null list makes !! throw NullPointerException, which ends
                // the collection.
                collector.emit(value?.userInfo!!)
            }
        }
    }
}
