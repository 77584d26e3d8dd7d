/*
 * Suspending use case that reads the current client API string from SessionStore on every call,
 * without transforming it.
 */
package com.melnenix.core.config.domain.usecase

import usecases.GetCurrentClientApiUseCase
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class GetCurrentClientApiDefault(private val repository: SessionStore) : GetCurrentClientApiUseCase {
    override suspend fun invoke(): String = repository.getCurrentClientApi()
}
