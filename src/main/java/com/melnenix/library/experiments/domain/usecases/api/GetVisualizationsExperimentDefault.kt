/*
 * Tells callers whether the visualizations experiment is enabled by handing its main and dev keys
 * to the injected check.
 */
package com.melnenix.library.experiments.domain.usecases.api

import callbacks2.GetVisualizationsExperiment
import callbacks3.StringPairCallback
import org.koin.core.annotation.Single

@Single
class GetVisualizationsExperimentDefault(
    private val isExperimentEnabled: StringPairCallback
) : GetVisualizationsExperiment {
    override suspend fun invoke(): Boolean {
        return isExperimentEnabled(KEY, DEV_KEY)
    }

    companion object {
        /**
         * Keys are private constants, so only this class can query these flags through it.
         */
        private const val KEY = "visualizations"
        private const val DEV_KEY = "visualizations_dev"
    }
}
