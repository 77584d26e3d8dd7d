/*
 * Blocking bridge to SyncProfileLegacy for non-suspending callers. The thread waits for the raw
 * profile string, which may be null.
 */
package com.melnenix.maindata.features.profile.main.domain.usecase

import usecases.SyncProfileLegacy
import kotlinx.coroutines.runBlocking
import org.koin.core.annotation.Single

@Single
class ProfileLegacyJavaHelper(
    private val syncProfileLegacy: SyncProfileLegacy,
) {
    fun getProfileRaw(): String? {
        return runBlocking { syncProfileLegacy() }
    }
}
