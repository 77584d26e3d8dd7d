/*
 * Passes the given user id unchanged to the app's set-user use case.
 */
package com.melnenix.core.database.olddb.domain

import org.koin.core.annotation.Single
import usecases.SetCurrentUserUseCase

@Single
class SetCurrentUser(
    private val setCurrentUser: SetCurrentUserUseCase
) {
    suspend operator fun invoke(userId: String) =
        setCurrentUser.invoke(userId)
}
