package auth

import app.async.StringCallback
import app.async.StringTask
import app.callback2.KeyedCallback
import app.callback2.ResponseCallback
import result.AuthError
import result.AuthResult

/**
 * Concrete implementation of [StringTask].
 *
 * Pipeline:
 * 1. Obtain a Google token via [ResponseCallback.onResult].
 * 2. Pass that token to [KeyedCallback.onKeyedResult].
 * 3. Deliver the resulting string via [StringCallback.onSuccess]; errors go to [StringCallback.onError].
 *
 * @param googleAuthManager  Source of the Google token.
 * @param googleLoginService Service that is called with the Google token.
 */
class StoreImpl(
    private val googleAuthManager: ResponseCallback,
    private val googleLoginService: KeyedCallback,
) : StringTask {

    /**
     * Each run calls exactly one of onError or onSuccess. A successful login call that yields null
     * is reported as an unknown network error.
     */
    override suspend fun run(callback: StringCallback) {
        // Step 1 — fetch Google token
        val idToken = when (val tokenResult = googleAuthManager.onResult() as AuthResult<*>) {
            is AuthResult.ErrorResult<*> -> {
                // Returning here means the login service is never called without a token.
                callback.onError(Exception(tokenResult.error.message))
                return
            }
            is AuthResult.SuccessResult<*> -> tokenResult.data as String
        }

        // Step 2 — pass the token to the login service
        val jwt = when (val keyedResult = googleLoginService.onKeyedResult(idToken) as AuthResult<*>) {
            is AuthResult.ErrorResult<*> -> {
                // The error message is carried over, but the original error type is not.
                callback.onError(Exception(keyedResult.error.message))
                return
            }
            is AuthResult.SuccessResult<*> -> keyedResult.data as String?
        } ?: return callback.onError(
            Exception(AuthError.NetworkError.UnknownNetworkError.INSTANCE.message)
        )

        // Step 3 — deliver the result
        callback.onSuccess(jwt)
    }
}
