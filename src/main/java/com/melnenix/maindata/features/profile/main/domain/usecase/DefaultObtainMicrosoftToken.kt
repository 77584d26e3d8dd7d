/*
 * Asks GetMicrosoftToken for an access token and returns the token string on success, or null on
 * an error result.
 */
package com.melnenix.maindata.features.profile.main.domain.usecase

import usecase.GetMicrosoftToken
import org.koin.core.annotation.Single
import result.AuthResult
import usecases.ObtainMicrosoftTokenUseCase

@Single
class DefaultObtainMicrosoftToken (
    private val getMicrosoftToken: GetMicrosoftToken
) : ObtainMicrosoftTokenUseCase {

    override suspend fun invoke(): String? {
        val getAccessTokenFlow = getMicrosoftToken()
        if (getAccessTokenFlow is AuthResult.ErrorResult) return null
        // Any result that is not an error is cast to a success holding a String.
        return (getAccessTokenFlow as AuthResult.SuccessResult<String>).data
    }

}
