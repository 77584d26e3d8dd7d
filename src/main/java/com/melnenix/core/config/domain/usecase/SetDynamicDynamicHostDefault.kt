/*
 * Koin singleton that stores a dynamic host in SessionStore; a null host is passed through
 * unchanged, as the parameter type allows.
 */
package com.melnenix.core.config.domain.usecase

import usecases.SetDynamicHostUseCase
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class SetDynamicDynamicHostDefault(
    private val repository: SessionStore
) : SetDynamicHostUseCase {
    override suspend operator fun invoke(host: String?) {
        repository.setDynamicHost(host)
    }
}
