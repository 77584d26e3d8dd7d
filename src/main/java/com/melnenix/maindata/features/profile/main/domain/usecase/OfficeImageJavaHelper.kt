/*
 * Runs the Microsoft profile image sync from non-suspending code. It blocks the calling thread
 * until the nullable string result is ready.
 */
package com.melnenix.maindata.features.profile.main.domain.usecase

import usecases.SyncMicrosoftProfileImageUseCase
import kotlinx.coroutines.runBlocking
import org.koin.core.annotation.Single

@Single
class OfficeImageJavaHelper(
    private val syncMicrosoftPicture: SyncMicrosoftProfileImageUseCase,
) {
    fun syncMicrosoftProfileImage(): String? {
        return runBlocking { syncMicrosoftPicture() }
    }
}
