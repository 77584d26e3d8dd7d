/*
 * Answers whether the current user is a developer by resolving the user id and asking the
 * experiments service.
 */
package com.melnenix.library.experiments.domain.usecases

import usecases.CurrentUser
import callbacks3.Callback
import experiments.ExperimentsService
import org.koin.core.annotation.Single

@Single
class GetIsDeveloperDefault(
    private val repository: ExperimentsService,
    private val currentUser: CurrentUser,
) : Callback {

    override suspend operator fun invoke(): Boolean {
        val uid = currentUser()
        return repository.isDeveloper(uid)
    }
}
