/*
 * Saves the client string through SessionStore.setCurrentClient with no checks here;
 * ConfigJavaHelper.saveCurrentClient reaches it from blocking callers.
 */
package com.melnenix.core.config.domain.usecase

import usecases.SetCurrentClientUseCase
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class SetCurrentClientDefault(private val repository: SessionStore) : SetCurrentClientUseCase {
    override suspend fun invoke(client: String) = repository.setCurrentClient(client)
}
