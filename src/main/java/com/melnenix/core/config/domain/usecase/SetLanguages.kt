/*
 * Koin singleton use case that passes a list of Language values straight to
 * SessionStore.setLanguages, without filtering, sorting or checking it.
 */
package com.melnenix.core.config.domain.usecase

import usecases.SetLanguagesUseCase
import app.config.Language
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class SetLanguages(
    private val repository: SessionStore
) : SetLanguagesUseCase {
    override suspend operator fun invoke(languages: List<Language>) {
        repository.setLanguages(languages)
    }
}
