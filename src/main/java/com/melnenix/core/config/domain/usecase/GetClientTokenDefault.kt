/*
 * Returns the client token from SessionStore as is, with no caching, so each call reads it again.
 */
package com.melnenix.core.config.domain.usecase

import usecases.GetClientTokenUseCase
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class GetClientTokenDefault(private val repository: SessionStore) : GetClientTokenUseCase {
    override suspend fun invoke(): String = repository.getClientToken()
}
