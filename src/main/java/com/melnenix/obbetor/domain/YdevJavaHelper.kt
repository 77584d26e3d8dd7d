package com.melnenix.obbetor.domain

import kotlinx.coroutines.runBlocking
import org.koin.core.annotation.Single
import result.AuthCallback
import result.AuthResult
import usecase.SendYdevLogsUseCase

/**
 * Java-friendly facade so Java code can send Ydev logs without dealing
 * with Kotlin suspend functions or coroutine scopes directly.
 *
 * [sendYdevLogs] blocks the calling thread until the logs are sent and reports
 * the outcome via [AuthCallback.onSuccess] / [AuthCallback.onFailure].
 */
@Single
class YdevJavaHelper(
    private val sendYdevLogs: SendYdevLogsUseCase,
) {
    /**
     * Blocks the calling thread until sending finishes, so it should not be called from the main
     * thread or from inside a coroutine. Exactly one of the listener callbacks runs, on the
     * calling thread.
     */
    fun sendYdevLogs(listener: AuthCallback) {
        runBlocking {
            when (val result = sendYdevLogs()) {
                is AuthResult.SuccessResult -> listener.onSuccess()
                is AuthResult.ErrorResult -> listener.onFailure(result.component1())
            }
        }
    }
}
