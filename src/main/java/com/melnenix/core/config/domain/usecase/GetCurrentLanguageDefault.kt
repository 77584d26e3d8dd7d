/*
 * Non-suspending lookup of the current language that returns whatever type SessionStore's
 * getCurrentLanguage gives, so callers need no coroutine.
 */
package com.melnenix.core.config.domain.usecase

import usecases.GetCurrentLanguageUseCase
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class GetCurrentLanguageDefault(private val repository: SessionStore) : GetCurrentLanguageUseCase {
    override fun invoke() = repository.getCurrentLanguage()
}
