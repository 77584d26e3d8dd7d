package com.melnenix.maindata.features.profile.main.domain.usecase

import kotlinx.coroutines.flow.FlowCollector
import profile.model.Profile
import app.score2.ScoreProfile2 as ProfileScore

/**
 * A null profile, or one without a score, throws a NullPointerException into the collector.
 */
class ScoreProfileFlowCollector(
    private val collector: FlowCollector<ProfileScore>
) : FlowCollector<Profile?> {

    // Each profile is passed on as its score, which must be present
    override suspend fun emit(value: Profile?) {
        collector.emit(value?.score!!)
    }
}
