/*
 * Tells callers whether the clean cache experiment is enabled by giving the injected check its
 * main and dev keys.
 */
package com.melnenix.library.experiments.domain.usecases.api

import callbacks2.GetCleanCacheExperiment
import callbacks3.StringPairCallback
import org.koin.core.annotation.Single

/**
 * Koin keeps one shared instance, so every consumer uses the same injected check.
 */
@Single
class GetCleanCacheExperimentDefault(
    private val isExperimentEnabled: StringPairCallback
) : GetCleanCacheExperiment {
    override suspend fun invoke(): Boolean {
        return isExperimentEnabled(KEY, DEV_KEY)
    }

    companion object {
        private const val KEY = "clean_cache"
        private const val DEV_KEY = "clean_cache_dev"
    }
}
