/*
 * Cold flow that turns profiles into scores. Each collect runs the upstream profile flow through a
 * ScoreProfileFlowCollector that wraps the downstream collector.
 */
package com.melnenix.maindata.features.profile.main.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import profile.model.Profile
import app.score2.ScoreProfile2 as ProfileScore

class ScoreProfileFlow(
    private val upstream: Flow<Profile?>
) : Flow<ProfileScore> {

    override suspend fun collect(collector: FlowCollector<ProfileScore>) {
        upstream.collect(ScoreProfileFlowCollector(collector))
    }
}
