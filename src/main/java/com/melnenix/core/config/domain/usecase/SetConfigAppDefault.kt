package com.melnenix.core.config.domain.usecase

import usecases.SetConfigAppUseCase
import app.config.ConfigApp
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class SetConfigAppDefault(private val repository: SessionStore) : SetConfigAppUseCase {
    /**
     * Hands the whole ConfigApp to the session store in one call.
     */
    override suspend fun invoke(config: ConfigApp) = repository.setConfigApp(config)
}
