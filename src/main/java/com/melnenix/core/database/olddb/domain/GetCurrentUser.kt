/*
 * Forwards to the app's current-user use case and returns whatever it yields.
 */
package com.melnenix.core.database.olddb.domain

import org.koin.core.annotation.Single
import usecases.CurrentUser

@Single
class GetCurrentUser(
    private val getCurrentUser: CurrentUser
) {
    suspend operator fun invoke() = getCurrentUser.invoke()
}
