/*
 * Returns the show-debug-views flag from SessionStore; ConfigJavaHelper.getShowDebugViews offers
 * this use case type to blocking callers.
 */
package com.melnenix.core.config.domain.usecase

import usecases.GetShowDebugViewsUseCase
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class GetShowDebugViewsDefault(private val repository: SessionStore) : GetShowDebugViewsUseCase {
    override suspend fun invoke(): Boolean = repository.getShowDebugViews()
}
