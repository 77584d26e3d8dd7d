/*
 * Writes the given identifier to SessionStore through setClientIdentifier; the result type follows
 * that store method, and nothing is validated here.
 */
package com.melnenix.core.config.domain.usecase

import usecases.SetClientIdentifierUseCase
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class SetClientIdentifierDefault(private val repository: SessionStore) : SetClientIdentifierUseCase {
    override suspend fun invoke(identifier: String) = repository.setClientIdentifier(identifier)
}
