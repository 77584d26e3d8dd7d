/*
 * Koin-provided single use case that suspends and returns the client identifier string from the
 * injected SessionStore, unchanged.
 */
package com.melnenix.core.config.domain.usecase

import usecases.GetClientIdentifierUseCase
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class GetClientIdentifierDefault(private val repository: SessionStore) : GetClientIdentifierUseCase {
    override suspend fun invoke(): String = repository.getClientIdentifier()
}
