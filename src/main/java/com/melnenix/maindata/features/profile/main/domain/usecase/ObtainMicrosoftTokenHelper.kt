/*
 * Blocking bridge that lets code outside coroutines get a Microsoft token. runBlocking holds the
 * calling thread until the use case returns.
 */
package com.melnenix.maindata.features.profile.main.domain.usecase

import usecases.ObtainMicrosoftTokenUseCase
import kotlinx.coroutines.runBlocking
import org.koin.core.annotation.Single

@Single
class ObtainMicrosoftTokenHelper(
    private val getMicrosoftToken: ObtainMicrosoftTokenUseCase,
) {
    fun obtainMicrosoftToken(): String? {
        return runBlocking { getMicrosoftToken() }
    }
}
