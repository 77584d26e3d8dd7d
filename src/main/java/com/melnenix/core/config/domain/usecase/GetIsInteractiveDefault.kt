/*
 * Reports the interactive flag as stored in SessionStore, read fresh on each suspend call with no
 * fallback.
 */
package com.melnenix.core.config.domain.usecase

import usecases.GetIsInteractiveUseCase
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class GetIsInteractiveDefault(private val repository: SessionStore) : GetIsInteractiveUseCase {
    override suspend fun invoke(): Boolean = repository.getIsInteractive()
}
