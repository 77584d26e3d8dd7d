/*
 * Returns SessionStore's dynamic host on each suspend call, serving GetDynamicHostUseCase, which
 * ConfigJavaHelper.getHost calls in blocking form.
 */
package com.melnenix.core.config.domain.usecase

import usecases.GetDynamicHostUseCase
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class GetDynamicDynamicHostDefault(private val repository: SessionStore) : GetDynamicHostUseCase {
    override suspend fun invoke(): String = repository.getDynamicHost()
}
