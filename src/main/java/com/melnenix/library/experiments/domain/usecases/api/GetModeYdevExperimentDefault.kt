/*
 * Reports whether the mode_ydev experiment is enabled by passing its key pair to the injected
 * check.
 */
package com.melnenix.library.experiments.domain.usecases.api

import callbacks2.GetModeYdevExperiment
import callbacks3.StringPairCallback
import org.koin.core.annotation.Single

@Single
class GetModeYdevExperimentDefault(
    private val isExperimentEnabled: StringPairCallback
) : GetModeYdevExperiment {
    override suspend fun invoke(): Boolean {
        return isExperimentEnabled(KEY, DEV_KEY)
    }

    companion object {
        /**
         * The dev key is the main key with a _dev suffix, and both go to the check together.
         */
        private const val KEY = "mode_ydev"
        private const val DEV_KEY = "mode_ydev_dev"
    }
}
