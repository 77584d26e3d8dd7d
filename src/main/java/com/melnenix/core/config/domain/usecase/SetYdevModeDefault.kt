/*
 * Koin singleton implementing FactoryResolver whose invoke stores the given Boolean status through
 * SessionStore.setYdevModeStatus.
 */
package com.melnenix.core.config.domain.usecase

import usecases.FactoryResolver
import app.session3.SessionStore
import org.koin.core.annotation.Single

@Single
class SetYdevModeDefault(
    private val repository: SessionStore
) : FactoryResolver {
    override suspend operator fun invoke(status: Boolean) {
        repository.setYdevModeStatus(status)
    }
}
