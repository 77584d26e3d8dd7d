/*
 * Sends the ydev logs through the repository and calls setYdevMode with false only after a
 * successful send. The repository's result is returned to the caller unchanged.
 */
package com.melnenix.obbetor.domain.usecases

import usecase.SendYdevLogsUseCase
import repository.DeeplogLocalRepository as ObbetorLocalRepository
import usecases.FactoryResolver
import org.koin.core.annotation.Single
import result.AuthResult

@Single
class SendYdevLogsDefault(
    private val repository: ObbetorLocalRepository,
    private val setYdevMode: FactoryResolver
) : SendYdevLogsUseCase {

    override suspend operator fun invoke(): AuthResult<Unit> {
        val result = repository.sendYdevLogs()

        // Any result other than SuccessResult skips the setYdevMode call and is still returned.
        if(result is AuthResult.SuccessResult) {
            setYdevMode(false)
        }

        return result
    }
}
