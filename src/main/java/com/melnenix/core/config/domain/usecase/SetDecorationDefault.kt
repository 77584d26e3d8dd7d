/*
 * Koin singleton use case that saves the given Decoration by handing it straight to SessionStore,
 * without checking or changing it.
 */
package com.melnenix.core.config.domain.usecase

import usecases.SetDecorationUseCase
import app.config.Decoration
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class SetDecorationDefault(
    private val repository: SessionStore
) : SetDecorationUseCase {
    override suspend operator fun invoke(decoration: Decoration) {
        repository.setDecoration(decoration)
    }
}
