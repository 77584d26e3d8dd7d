/*
 * Gets a Microsoft access token for the current user as a suspend use case. invoke looks up the
 * user's stored email and a client API value, then makes three callback-based MSAL wrapper calls
 * in order: initialize, loadAccounts and acquireToken. Each call becomes a suspension through
 * suspendCoroutine and a small callback class that holds its Continuation. The order matters
 * because the initialized wrapper is needed to load accounts, and the chosen account goes into the
 * token request. The outcome is wrapped in AuthResult, and a success carries the token string.
 */
package com.valtevel.woworker.ui.login.usecases

import android.content.Context
import app.callback.Callback
import app.preferences.AppPreferences
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import usecases.CurrentUser
import usecases.GetCurrentClientApiUseCase
import usecase.GetMicrosoftToken
import msal.AuthType
import msal.MsalCallback
import msal.MsalRequest
import msal.MsalWrapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import org.koin.core.annotation.Single
import result.AuthError
import result.AuthResult

@Single
class DefaultGetMicrosoftToken(
    private val getCurrentUser: CurrentUser,
    private val getClientApi: GetCurrentClientApiUseCase,
    private val getClientCodeApi: Callback,
    private val context: Context
) : GetMicrosoftToken {

    override suspend fun invoke(): AuthResult<Any?> {
        return try {
            val user = getCurrentUser()
            // The key is "user_mail" followed by the current user value, so each user has its own
            // stored email.
            val mail = AppPreferences.loadString("user_mail$user")

            // The client API from the use case wins unless it is empty. Otherwise the Callback
            // result is cast to String?, and orEmpty turns null into "". So if getClientApi()
            // returns "" and the callback returns null, clientApi is "".
            val clientApi = getClientApi().takeIf {
                it.isNotEmpty()
            } ?: (getClientCodeApi() as String?).orEmpty()

            // Setup MSALWrapper
            val msalWrapper = initializeMsalWrapper(clientApi)

            // Load accounts from MSALWrapper
            val msalAccounts = loadMsalAccounts(msalWrapper)

            // Select correct account
            val msalUser = msalAccounts.firstOrNull {
                // The match is an exact username-to-email comparison. If several accounts match,
                // the first in list order is used. If none match, invoke returns
                // MsalUserNotFoundError before any token request.
                it.username == mail
            } ?: return AuthResult.ErrorResult(
                AuthError.CredentialError.MsalUserNotFoundError.INSTANCE
            )

            // Build request options
            val requestOptions = getRequestOptions(mail!!, msalUser)

            // Get token
            val token = getToken(msalWrapper, requestOptions)
            AuthResult.SuccessResult(token)
        } catch (e: IllegalStateException) {
            // Only IllegalStateException is turned into MsalErrorMessage, with fallback text when
            // the message is null. Other exceptions propagate to the caller.
            AuthResult.ErrorResult(
                AuthError.CredentialError.MsalErrorMessage(
                    e.message ?: "Unknown MSAL error"
                )
            )
        }
    }

    private fun getRequestOptions(email: String, mUser: IAccount): MsalRequest {
        // The request always asks for the user.read scope as a bearer token, with an empty
        // authToken and tokenRefreshed set to false.
        return MsalRequest(
            account = mUser,
            scope = "user.read",
            tokenRefreshed = false,
            authToken = "",
            authType = AuthType.BEARER,
            email = email
        )
    }

    private suspend fun getToken(
        msalWrapper: MsalWrapper,
        request: MsalRequest
    ): String = suspendCoroutine {
        // The coroutine stays suspended until TokenCallback resumes it with the access token or
        // with an exception.
        msalWrapper.acquireToken(request, TokenCallback(it))
    }

    private suspend fun initializeMsalWrapper(clientApi: String): MsalWrapper {
        return suspendCoroutine {
            MsalWrapper.initialize(
                context,
                clientApi,
                WrapperCallback(it)
            )
        }
    }

    private suspend fun loadMsalAccounts(
        msalWrapper: MsalWrapper
    ): List<IAccount> = suspendCoroutine {
        msalWrapper.loadAccounts(AccountsCallback(it))
    }

    /**
     * Each instance wraps one continuation, so it must serve exactly one acquireToken call,
     * because a continuation can be resumed only once.
     */
    private class TokenCallback(
        private val continuation: Continuation<String>
    ) : MsalCallback<IAuthenticationResult> {

        /**
         * A plain Exception carrying the MSAL message is thrown into getToken, so it is not caught
         * as IllegalStateException in invoke.
         */
        override fun onError(message: String?) {
            continuation.resumeWithException(Exception(message))
        }

        override fun onSuccess(
            result: IAuthenticationResult?
        ) {
            if (result != null) {
                continuation.resume(result.accessToken)
            } else {
                throw IllegalStateException("Could not obtain MSAL Token from account")
            }
        }
    }

    /**
     * This callback resumes initializeMsalWrapper with the ready wrapper, or fails it with the
     * error message.
     */
    private class WrapperCallback(
        private val continuation: Continuation<MsalWrapper>
    ) : MsalCallback<MsalWrapper> {

        override fun onError(message: String) {
            continuation.resumeWithException(Exception(message))
        }

        override fun onSuccess(wrapper: MsalWrapper?) {
            if (wrapper != null) {
                continuation.resume(wrapper)
            } else {
                throw IllegalStateException("Could not initialize MSALWrapper")
            }
        }
    }

    /**
     * This callback resumes loadMsalAccounts with the account list. An empty list still resumes
     * normally and leads to the user-not-found result.
     */
    private class AccountsCallback(
        private val continuation: Continuation<List<IAccount>>
    ) : MsalCallback<List<IAccount>> {

        override fun onError(message: String?) {
            continuation.resumeWithException(Exception(message))
        }

        override fun onSuccess(list: List<IAccount>?) {
            if (list != null) {
                continuation.resume(list)
            } else {
                throw IllegalStateException("Could not load MSAL authed accounts")
            }
        }
    }

}
