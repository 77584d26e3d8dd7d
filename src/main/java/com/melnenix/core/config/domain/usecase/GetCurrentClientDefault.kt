/*
 * Reads the current client from SessionStore on each call; this layer adds no default and no
 * validation.
 */
package com.melnenix.core.config.domain.usecase

import usecases.GetCurrentClientUseCase
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class GetCurrentClientDefault(private val repository: SessionStore) : GetCurrentClientUseCase {
    override suspend fun invoke(): String = repository.getCurrentClient()
}
