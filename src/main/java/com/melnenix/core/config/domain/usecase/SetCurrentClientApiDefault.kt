/*
 * Stores the given client API string through SessionStore.setCurrentClientApi;
 * ConfigJavaHelper.saveClientApi calls this use case type from blocking code.
 */
package com.melnenix.core.config.domain.usecase

import usecases.SetCurrentClientApiUseCase
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class SetCurrentClientApiDefault(private val repository: SessionStore) : SetCurrentClientApiUseCase {
    override suspend fun invoke(client: String) = repository.setCurrentClientApi(client)
}
