/*
 * Implements CurrentUser by returning the current user string read from SessionStore on each
 * suspend call.
 */
package com.melnenix.core.config.domain.usecase

import usecases.CurrentUser
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class GetCurrentUserDefault(private val repository: SessionStore) : CurrentUser {
    override suspend fun invoke(): String = repository.getCurrentUser()
}
