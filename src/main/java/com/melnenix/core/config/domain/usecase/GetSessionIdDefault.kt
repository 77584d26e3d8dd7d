/*
 * Suspending read of the session id from SessionStore; nothing is caught here, so any failure in
 * the store reaches the caller.
 */
package com.melnenix.core.config.domain.usecase

import usecases.GetSessionIdUseCase
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class GetSessionIdDefault(private val repository: SessionStore) : GetSessionIdUseCase {
    override suspend fun invoke(): String = repository.getSessionId()
}
