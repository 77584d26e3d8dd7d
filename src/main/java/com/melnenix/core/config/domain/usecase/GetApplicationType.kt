package com.melnenix.core.config.domain.usecase

import usecases.GetApplicationTypeUseCase
import app.config.MenuMode
import app.session3.SessionStore
import org.koin.core.annotation.Single

/**
 * Koin keeps one shared instance of each of these use cases for the whole container.
 */
@Single
class GetApplicationType(private val repository: SessionStore) : GetApplicationTypeUseCase {
    // The stored type is the index of the entry, kept as text
    override suspend fun invoke(): MenuMode = repository.getApplicationType().toInt().run {
        // A stored value that isn't a number throws NumberFormatException, and an index outside
        // the entries throws IndexOutOfBoundsException.
        MenuMode.entries[this]
    }
}
