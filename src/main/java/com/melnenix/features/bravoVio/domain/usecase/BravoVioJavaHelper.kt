/*
 * Wraps the suspending legal-text update in a blocking call that reports the outcome as a Boolean,
 * so callers that do not suspend can record acceptance of a version.
 */
package com.melnenix.features.bravoVio.domain.usecase

import domain.UpdateLegalText
import kotlinx.coroutines.runBlocking
import org.koin.core.annotation.Single
import result.AuthResult

@Single
class BravoVioJavaHelper(
    private val updateLegalText: UpdateLegalText
) {

    // Blocks the calling thread until the update has finished.
    fun execute(accepted: Boolean, versionId: String): Boolean {
        return runBlocking {
            val result = updateLegalText.invoke(accepted, versionId)
            // The two AuthResult branches map directly to false and true, so any error detail
            // stops here.
            when (result) {
                is AuthResult.ErrorResult -> false
                is AuthResult.SuccessResult -> true
            }
        }
    }
}
