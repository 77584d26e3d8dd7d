/*
 * Reports whether the whitelist experiment is enabled, returning the injected two-key check's
 * Boolean unchanged.
 */
package com.melnenix.library.experiments.domain.usecases.api

import callbacks2.GetWhiteListExperiment
import callbacks3.StringPairCallback
import org.koin.core.annotation.Single

@Single
class GetWhiteListExperimentDefault(
    private val isExperimentEnabled: StringPairCallback
) : GetWhiteListExperiment {
    override suspend fun invoke(): Boolean {
        return isExperimentEnabled(KEY, DEV_KEY)
    }

    companion object {
        /**
         * The main key is whitelist and the dev key adds _dev; both go to the check.
         */
        private const val KEY = "whitelist"
        private const val DEV_KEY = "whitelist_dev"
    }
}
