/*
 * Returns whether the pdfviewer experiment is enabled, taken directly from the injected two-key
 * check.
 */
package com.melnenix.library.experiments.domain.usecases.api

import callbacks2.SuspendHandler
import callbacks3.StringPairCallback
import org.koin.core.annotation.Single

@Single
class GetPDFViewerExperimentDefault(
    private val isExperimentEnabled: StringPairCallback
) : SuspendHandler {
    override suspend fun invoke(): Boolean {
        return isExperimentEnabled(KEY, DEV_KEY)
    }

    companion object {
        /**
         * Changing either key string points the check at a different flag with no compile error.
         */
        private const val KEY = "pdfviewer"
        private const val DEV_KEY = "pdfviewer_dev"
    }
}
