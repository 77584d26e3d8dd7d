/*
 * Records the given version string in SessionStore through setCurrentVersion, the write that
 * matches GetCurrentVersionDefault's read.
 */
package com.melnenix.core.config.domain.usecase

import usecases.SetCurrentVersionUseCase
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class SetCurrentVersionDefault(private val repository: SessionStore) : SetCurrentVersionUseCase {
    override suspend fun invoke(version: String) = repository.setCurrentVersion(version)
}
