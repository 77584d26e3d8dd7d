/*
 * Reports whether the personal info experiment is enabled by forwarding its two keys to the
 * injected check.
 */
package com.melnenix.library.experiments.domain.usecases.api

import callbacks2.SuspendProvider
import callbacks3.StringPairCallback
import org.koin.core.annotation.Single

@Single
class GetPersonalInfoExperimentDefault(
    private val isExperimentEnabled: StringPairCallback
) : SuspendProvider {
    override suspend fun invoke(): Boolean {
        return isExperimentEnabled(KEY, DEV_KEY)
    }

    companion object {
        /**
         * Both keys are sent on each call; nothing caches the answer here.
         */
        private const val KEY = "personal_info"
        private const val DEV_KEY = "personal_info_dev"
    }
}
