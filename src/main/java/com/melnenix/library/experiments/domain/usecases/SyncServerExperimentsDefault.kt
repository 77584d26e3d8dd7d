/*
 * Fetches server experiments and stores them on success, reducing the outcome to a success flag or
 * one generic network error.
 */
package com.melnenix.library.experiments.domain.usecases

import callbacks2.SuspendTask
import callbacks3.ResultCallback
import callbacks3.TypedCallback
import org.koin.core.annotation.Single
import model.ServerExperiments
import result.AuthError
import result.AuthResult

@Single
class SyncServerExperimentsDefault(
    private val getServerExperiments: ResultCallback,
    private val setServerExperiments: TypedCallback,
) : SuspendTask {

    override suspend operator fun invoke(): AuthResult<Any?> {

        // Any fetch error becomes UnknownNetworkError, dropping its cause; success data must be
        // ServerExperiments or the cast throws.
        when (val serverExperiments = getServerExperiments()) {
            is AuthResult.SuccessResult -> setServerExperiments(serverExperiments.data as ServerExperiments)
            is AuthResult.ErrorResult -> return AuthResult.ErrorResult(
                AuthError.NetworkError.UnknownNetworkError.INSTANCE
            )
        }
        return AuthResult.SuccessResult(true)
    }
}
