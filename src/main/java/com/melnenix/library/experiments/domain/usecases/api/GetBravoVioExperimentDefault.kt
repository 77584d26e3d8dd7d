/*
 * Answers the experiment check for the legal_texts key pair by forwarding both keys to the
 * injected callback.
 */
package com.melnenix.library.experiments.domain.usecases.api

import callbacks2.SuspendCallback
import callbacks3.StringPairCallback
import org.koin.core.annotation.Single

@Single
class GetBravoVioExperimentDefault(
    private val isExperimentEnabled: StringPairCallback
) : SuspendCallback {
    override suspend fun invoke(): Boolean {
        return isExperimentEnabled(KEY, DEV_KEY)
    }

    companion object {
        /**
         * Callers must look this flag up under these key strings rather than the class name.
         */
        private const val KEY = "legal_texts"
        private const val DEV_KEY = "legal_texts_dev"
    }
}
