/*
 * Suspends to fetch the current version string from SessionStore; it pairs with
 * SetCurrentVersionDefault, which passes a version to setCurrentVersion.
 */
package com.melnenix.core.config.domain.usecase

import usecases.GetCurrentVersionUseCase
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class GetCurrentVersionDefault(private val repository: SessionStore) : GetCurrentVersionUseCase {
    override suspend fun invoke(): String = repository.getCurrentVersion()
}
