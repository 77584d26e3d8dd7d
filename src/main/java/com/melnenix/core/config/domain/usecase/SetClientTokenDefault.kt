/*
 * Passes the token unchanged to SessionStore's setClientToken in a suspend call and returns
 * whatever that store method returns.
 */
package com.melnenix.core.config.domain.usecase

import usecases.SetClientTokenUseCase
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class SetClientTokenDefault(private val repository: SessionStore) : SetClientTokenUseCase {
    override suspend fun invoke(token: String) = repository.setClientToken(token)
}
