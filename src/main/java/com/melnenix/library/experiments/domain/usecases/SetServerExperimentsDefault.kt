/*
 * Hands a ServerExperiments value to the service for storage; any exception from saving propagates
 * to the caller.
 */
package com.melnenix.library.experiments.domain.usecases

import callbacks3.TypedCallback
import experiments.ExperimentsService
import org.koin.core.annotation.Single
import model.ServerExperiments

@Single
class SetServerExperimentsDefault(private val repository: ExperimentsService) :
    TypedCallback {
    override suspend fun invoke(experiments: ServerExperiments) {
        return repository.saveServerExperiments(experiments)
    }
}
