/*
 * Turns a user's profile flow into a flow of scores by wrapping it in ScoreProfileFlow. The
 * profile flow is obtained now but is only collected when the result is.
 */
package com.melnenix.maindata.features.profile.main.domain.usecase

import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single
import app.score2.ScoreProfile2 as ProfileScore
import usecases.GetProfileUseCase
import usecases.GetScoreProfileUseCase

@Single
class DefaultGetScoreProfile (
    private val getProfile: GetProfileUseCase
) : GetScoreProfileUseCase {

    override suspend fun invoke(userId: String): Flow<ProfileScore> {
        return ScoreProfileFlow(getProfile(userId))
    }

}
