/*
 * Reports the debug flag by asking the injected ExperimentsService on every call, with no caching
 * here.
 */
package com.melnenix.library.experiments.domain.usecases.utils

import experiments.ExperimentsService
import org.koin.core.annotation.Single
import utils.GetIsDebug

@Single
class GetIsDebugDefault(
    private val repository: ExperimentsService
) : GetIsDebug {
    override suspend fun invoke(): Boolean {
        return repository.isDebug()
    }
}
