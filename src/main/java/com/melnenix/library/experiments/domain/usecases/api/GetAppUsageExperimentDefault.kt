/*
 * Reports whether the app usage experiment is enabled, returning the injected two-key check's
 * Boolean unchanged.
 */
package com.melnenix.library.experiments.domain.usecases.api

import callbacks2.SuspendAction
import callbacks3.StringPairCallback
import org.koin.core.annotation.Single

@Single
class GetAppUsageExperimentDefault(
    private val isExperimentEnabled: StringPairCallback
) : SuspendAction {
    override suspend fun invoke(): Boolean {
        return isExperimentEnabled(KEY, DEV_KEY)
    }

    companion object {
        /**
         * Both strings are passed as lookup keys, so editing either changes which flag is read.
         */
        private const val KEY = "app_usage"
        private const val DEV_KEY = "app_usage_dev"
    }
}
