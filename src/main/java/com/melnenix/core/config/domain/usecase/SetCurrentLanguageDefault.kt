/*
 * Suspending write of the language string to SessionStore; empty or unknown values pass through,
 * because this layer does not check them.
 */
package com.melnenix.core.config.domain.usecase

import usecases.SetCurrentLanguageUseCase
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class SetCurrentLanguageDefault(private val repository: SessionStore) : SetCurrentLanguageUseCase {
    override suspend fun invoke(language: String) = repository.setCurrentLanguage(language)
}
