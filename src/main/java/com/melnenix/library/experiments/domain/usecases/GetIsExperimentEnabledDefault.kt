/*
 * Picks which key an experiment flag is read under from developer status and build type.
 */
package com.melnenix.library.experiments.domain.usecases

import callbacks3.Callback
import callbacks3.StringPairCallback
import experiments.ExperimentsService
import org.koin.core.annotation.Single
import utils.GetIsDebug

@Single
class GetIsExperimentEnabledDefault(
    private val repository: ExperimentsService,
    private val isDeveloper: Callback,
    private val isDebug: GetIsDebug,
) : StringPairCallback {

    // Developers and debug builds read the experiment under its developer key.
    override suspend operator fun invoke(key: String, devKey: String): Boolean {
        // isDebug runs only for non-developers; only a non-developer release build reads key,
        // every other case reads devKey.
        return when {
            isDeveloper() -> repository.isExperimentEnabled(devKey)
            !isDebug() -> repository.isExperimentEnabled(key)
            else -> repository.isExperimentEnabled(devKey)
        }
    }
}
