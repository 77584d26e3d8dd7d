/*
 * Maps GetYdevModeUseCase onto SessionStore's getYdevModeStatus and returns the stored Boolean as
 * is on every suspend call.
 */
package com.melnenix.core.config.domain.usecase

import usecases.GetYdevModeUseCase
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class GetYdevModeDefault(private val repository: SessionStore) : GetYdevModeUseCase {
    override suspend fun invoke(): Boolean = repository.getYdevModeStatus()
}
