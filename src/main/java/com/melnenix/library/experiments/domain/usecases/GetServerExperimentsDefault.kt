/*
 * Passes the experiments service's server-experiment fetch straight through, returning its
 * AuthResult unchanged to the caller.
 */
package com.melnenix.library.experiments.domain.usecases

import callbacks3.ResultCallback
import experiments.ExperimentsService
import org.koin.core.annotation.Single
import result.AuthResult

@Single
class GetServerExperimentsDefault(private val repository: ExperimentsService) : ResultCallback {

    override suspend operator fun invoke(): AuthResult<Any?> {
        return repository.getServerExperiments()
    }
}
