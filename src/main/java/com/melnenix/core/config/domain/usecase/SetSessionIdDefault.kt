/*
 * Koin singleton that forwards a session id, which may be null, to SessionStore.setSessionId
 * without changing it.
 */
package com.melnenix.core.config.domain.usecase

import usecases.SetSessionIdUseCase
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class SetSessionIdDefault(
    private val repository: SessionStore
) : SetSessionIdUseCase {
    override suspend operator fun invoke(sessionId: String?) {
        repository.setSessionId(sessionId)
    }
}
