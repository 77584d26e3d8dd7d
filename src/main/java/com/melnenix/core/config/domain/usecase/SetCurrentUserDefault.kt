/*
 * Hands the user string unchanged to SessionStore.setCurrentUser; the return type is inferred from
 * that store call.
 */
package com.melnenix.core.config.domain.usecase

import usecases.SetCurrentUserUseCase
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class SetCurrentUserDefault(private val repository: SessionStore) : SetCurrentUserUseCase {
    override suspend fun invoke(user: String) = repository.setCurrentUser(user)
}
