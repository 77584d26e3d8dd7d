/*
 * Non-suspending use case returning SessionStore's languages in the type getLanguages declares,
 * passed through unchanged by this layer.
 */
package com.melnenix.core.config.domain.usecase

import usecases.GetLanguagesUseCase
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class GetLanguages(private val repository: SessionStore) : GetLanguagesUseCase {
    override fun invoke() = repository.getLanguages()
}
