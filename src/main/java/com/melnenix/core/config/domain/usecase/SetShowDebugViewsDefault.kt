/*
 * Koin singleton use case that forwards the flag for showing debug views directly to
 * SessionStore.setShowDebugViews.
 */
package com.melnenix.core.config.domain.usecase

import usecases.SetShowDebugViewsUseCase
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class SetShowDebugViewsDefault(
    private val repository: SessionStore
): SetShowDebugViewsUseCase {
    override suspend operator fun invoke(show: Boolean) {
        repository.setShowDebugViews(show)
    }
}
